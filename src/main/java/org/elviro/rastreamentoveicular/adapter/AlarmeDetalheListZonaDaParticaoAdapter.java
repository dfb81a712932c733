/*
 * Lists the zones of an alarm partition, one row each with a zone label and the zone's
 * description. Rows reuse recycled views through a holder in the view's tag, and every value shown
 * comes from the RealmList passed in.
 */
package org.elviro.rastreamentoveicular.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import br.com.grooups.mportal.application.R;

import io.realm.RealmList;

import org.elviro.rastreamentoveicular.model.mobile.AlarmeMobile;
import org.elviro.rastreamentoveicular.model.mobile.ZonaAlarme;

public class AlarmeDetalheListZonaDaParticaoAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private AlarmeMobile alarmeMobile;
    /**
     * Held by reference; the count, the items and the rows all read from it.
     */
    private RealmList<ZonaAlarme> listZonas;
    private Context contex;
    private FragmentManager fragmentManager;
    private Toolbar toolbar;
    private Activity activity;

    public AlarmeDetalheListZonaDaParticaoAdapter(Context context, RealmList<ZonaAlarme> listZonas, FragmentManager fragmentManager, Toolbar toolbar, Activity activity) {
        this.alarmeMobile= alarmeMobile;
        this.listZonas = listZonas;
        this.layoutInflater = LayoutInflater.from(context);
        this.contex = context;
        this.fragmentManager = fragmentManager;
        this.toolbar = toolbar;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.listZonas.size();
    }

    @Override
    public Object getItem(int i) {
        return this.listZonas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        ZonaAlarme zonaAlarme = this.listZonas.get(i);

        if (convertView == null) {
            // Inflated only when no view is recycled; the holder keeps the two text views found
            // here.
            convertView = layoutInflater.inflate(R.layout.fragment_alarme_particao_zonas, null);
            holder = new ViewHolder();
            holder.zonaNumero = (TextView) convertView.findViewById(R.id.txt_alarme_particao_zona_numero);
            holder.zonaNome = (TextView) convertView.findViewById(R.id.txt_alarme_particao_zona_nome);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Builds the label from the zone number, e.g. zone 3 shows "Zona 3:"; the word "Zona" is
        // fixed text, not a localized resource.
        holder.zonaNumero.setText("Zona " +zonaAlarme.getNumero_zona() + ":");
        holder.zonaNome.setText(zonaAlarme.getDescricao());

        return convertView;
    }

    /**
     * Holds the zone number and name views so rebinding skips findViewById.
     */
    static class ViewHolder {
        private TextView zonaNumero;
        private TextView zonaNome;
    }
}
