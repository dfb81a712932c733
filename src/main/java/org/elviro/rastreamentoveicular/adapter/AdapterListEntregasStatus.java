/*
 * Binds a list of delivery status labels to rows that each hold one text view, and paints each
 * row's background with a fixed color chosen by the row's position. Positions 0 to 7 take their
 * colors from EntregasColorStatus in a set order, and any later position is painted black; the
 * label text plays no part in the color. The adapter keeps the caller's list itself and answers
 * count and items from it.
 */
package org.elviro.rastreamentoveicular.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import br.com.grooups.mportal.application.R;

import java.util.List;

import org.elviro.rastreamentoveicular.enums.EntregasColorStatus;

public class AdapterListEntregasStatus extends ArrayAdapter<String> implements Filterable {

    private int layout;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show on the next
     * bind.
     */
    public List<String> arrayList;
    private Context context;

    public AdapterListEntregasStatus(Context context, int resource, List<String> objects) {
        // The list is not passed to super, so ArrayAdapter's own storage stays empty; getCount and
        // getItem are overridden below to read arrayList instead.
        super(context, resource);
        this.context = context;
        this.layout = resource;
        this.arrayList = objects;
    }


    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public String getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A new row is inflated only when there is no recycled view; its holder is stored as the
        // tag so later binds skip findViewById.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layout, null);
            viewHolder = new ViewHolder();
            viewHolder.txtStatus = (TextView) convertView.findViewById(R.id.descricao_status);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.txtStatus.setText(arrayList.get(position));


        // The color follows the row index, not the text: with labels ["A", "B", "C"], "C" at index
        // 2 gets the CanceladoPeloCliente color. Color.parseColor throws IllegalArgumentException
        // if a color string cannot be parsed.
        switch (position) {
            case 0:
                viewHolder.txtStatus.setBackgroundColor(Color.parseColor(EntregasColorStatus.EmTransito.getColor()));
                break;
            case 1:
                viewHolder.txtStatus.setBackgroundColor(Color.parseColor(EntregasColorStatus.Entregue.getColor()));
                break;
            case 2:
                viewHolder.txtStatus.setBackgroundColor(Color.parseColor(EntregasColorStatus.CanceladoPeloCliente.getColor()));
                break;
            case 3:
                viewHolder.txtStatus.setBackgroundColor(Color.parseColor(EntregasColorStatus.CanceladoPelaEmpresa.getColor()));
                break;
            case 4:
                viewHolder.txtStatus.setBackgroundColor(Color.parseColor(EntregasColorStatus.EnderecoNaoEncontrado.getColor()));
                break;
            case 5:
                viewHolder.txtStatus.setBackgroundColor(Color.parseColor(EntregasColorStatus.EmEspera.getColor()));
                break;
            case 6:
                viewHolder.txtStatus.setBackgroundColor(Color.parseColor(EntregasColorStatus.ClienteAusente.getColor()));
                break;
            case 7:
                viewHolder.txtStatus.setBackgroundColor(Color.parseColor(EntregasColorStatus.Coleta.getColor()));
                break;
            default:
                viewHolder.txtStatus.setBackgroundColor(Color.BLACK);
        }


        return convertView;
    }

    public class ViewHolder {
        public TextView txtStatus;

    }
}
