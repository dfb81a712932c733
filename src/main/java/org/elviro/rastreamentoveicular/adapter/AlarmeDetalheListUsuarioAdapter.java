/*
 * Lists the users of an alarm, one row each, with a fixed localized title and the user's name. Row
 * views are reused through a holder kept in the view's tag, and items are read straight from the
 * RealmList given to the constructor.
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

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.model.mobile.UsuarioAlarme;

public class AlarmeDetalheListUsuarioAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Held by reference; the count and every row are read from it on each call.
     */
    private RealmList<UsuarioAlarme> usuarioAlarmes;

    public AlarmeDetalheListUsuarioAdapter(Context context, RealmList<UsuarioAlarme> usuarioAlarmes) {
        this.usuarioAlarmes = usuarioAlarmes;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.usuarioAlarmes.size();
    }

    @Override
    public Object getItem(int i) {
        return this.usuarioAlarmes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        UsuarioAlarme usuarioAlarme = usuarioAlarmes.get(i);

        // Inflated only when nothing is recycled; the holder saves later findViewById calls.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.fragment_alarme_detalhe_usuario_row, null);

            holder = new ViewHolder();
            holder.txtTitulo = (TextView) convertView.findViewById(R.id.txt_alarme_detalhe_usuario_titulo);
            holder.txtUsuario = (TextView) convertView.findViewById(R.id.txt_alarme_detalhe_usuario);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every row gets the same title, the user-name label read through the ApplicationUtils
        // singleton; only the second line varies.
        holder.txtTitulo.setText(ApplicationUtils.getInstance().getString(R.string.txt_view_fragment_alarms_details_user_name));
        holder.txtUsuario.setText(usuarioAlarme.getNome_usuario());

        return convertView;
    }

    static class ViewHolder {
        TextView txtTitulo;
        TextView txtUsuario;
    }
}
