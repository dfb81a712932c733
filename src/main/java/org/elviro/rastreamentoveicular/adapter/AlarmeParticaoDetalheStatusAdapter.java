/*
 * ListView adapter that always shows exactly one row: a text saying whether the given partition is
 * armed or disarmed. The row's view is cached in a tag-stored holder, like the zone list adapter.
 */
package org.elviro.rastreamentoveicular.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.grooups.mportal.application.R;

import org.elviro.rastreamentoveicular.model.mobile.ParticaoAlarme;

public class AlarmeParticaoDetalheStatusAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private ParticaoAlarme particao;

    public AlarmeParticaoDetalheStatusAdapter(Context context, ParticaoAlarme particao) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.particao = particao;
    }


    @Override
    public int getCount() {
        // There is always exactly one row, whatever is in the partition.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // There is no backing item; the row text comes from the partition field alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // With a single row, the only id ever returned is 0.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            // A null root means the layout params on the row's XML root are ignored.
            convertView = layoutInflater.inflate(R.layout.fragment_particao_detalhe_status_row, null);
            holder = new ViewHolder();

            holder.txtViewStatus = (TextView) convertView.findViewById(R.id.txt_view_fragment_alarme_particao_detalhe_status);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // True selects the armed-status string and false the disarmed one. The text is reset on
        // every call, so a reused row always shows the current state.
        if (particao.isAlarmArmDisarm()) {
            holder.txtViewStatus.setText(context.getString(R.string.txt_view_fragment_alarme_particao_detalhe_status_armed_alarm));
        } else {
            holder.txtViewStatus.setText(context.getString(R.string.txt_view_fragment_alarme_particao_detalhe_status_disarmed_alarm));
        }

        return convertView;
    }

    static class ViewHolder {
        private TextView txtViewStatus;
    }
}
