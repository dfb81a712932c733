/*
 * Shows a list of string pairs as rows with a title and a text line, reusing recycled row views
 * through a holder kept in each view's tag.
 */
package org.elviro.rastreamentoveicular.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.grooups.mportal.application.R;

import java.util.List;

public class AlarmeDetalheListAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * Each entry is read as [title, text]: index 0 fills the title and index 1 the text, so an
     * array shorter than two throws ArrayIndexOutOfBoundsException when its row is bound.
     */
    private List<String[]> data;

    public AlarmeDetalheListAdapter(Context context, List<String[]> data) {
        this.data = data;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int i) {
        return this.data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        String[] line = data.get(i);

        // Inflating only when no view is recycled keeps binding cheap; a recycled view already
        // carries its holder.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.fragment_alarme_detalhe_row, null);

            holder = new ViewHolder();
            holder.txtTitulo = (TextView) convertView.findViewById(R.id.txt_alarme_detalhe_titulo);
            holder.txtEndereco = (TextView) convertView.findViewById(R.id.txt_alarme_detalhe_text);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtTitulo.setText(line[0]);
        holder.txtEndereco.setText(line[1]);

        return convertView;
    }

    static class ViewHolder {
        TextView txtTitulo;
        TextView txtEndereco;
    }
}
