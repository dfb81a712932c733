/*
 * ListView adapter for a partition's zones. Each row shows the zone number and description. The
 * row's views are cached in a holder stored as the view's tag, so recycled rows skip the view
 * lookups.
 */
package org.elviro.rastreamentoveicular.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.grooups.mportal.application.R;

import io.realm.RealmList;

import org.elviro.rastreamentoveicular.model.mobile.ZonaAlarme;

public class AlarmeParticaoDetalheAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private RealmList<ZonaAlarme> zonaAlarmes;
    private Context context;

    public AlarmeParticaoDetalheAdapter(RealmList<ZonaAlarme> zonaAlarmes, Context context) {
        this.zonaAlarmes = zonaAlarmes;
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // There is no null check, so the zone list must be non-null when the adapter is used.
        return zonaAlarmes.size();
    }

    @Override
    public Object getItem(int position) {
        return zonaAlarmes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZonaAlarme zonaAlarme = zonaAlarmes.get(position);

        ViewHolder holder;
        if(convertView == null) {
            // Inflating with a null root means the layout params on the row's XML root are
            // ignored.
            convertView = layoutInflater.inflate(R.layout.fragment_particao_detalhe_row, null);
            holder = new ViewHolder();

            holder.txtZonaNumero = (TextView) convertView.findViewById(R.id.txt_particao_detalhe_zona);
            holder.txtZonaNome = (TextView) convertView.findViewById(R.id.txt_particao_detalhe_zona_text);

            // The tag keeps the holder, so a recycled convertView reuses the found views.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // String.valueOf makes sure the number is shown as text; passing an int to setText would
        // be read as a resource id.
        holder.txtZonaNumero.setText(String.valueOf(zonaAlarme.getNumero_zona()));
        holder.txtZonaNome.setText(zonaAlarme.getDescricao());

        return convertView;
    }

    static class ViewHolder {
        private TextView txtZonaNumero;
        private TextView txtZonaNome;
    }
}
