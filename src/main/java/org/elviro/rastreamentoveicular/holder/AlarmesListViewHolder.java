/*
 * Caches the views of one alarm list row so the adapter can fill a recycled row without repeated
 * lookups. These are the card; the address, number, nickname and top rows; their text fields; and
 * four status icons. Address and number each have a plain text field and a "with nickname" field,
 * and the binding code decides which one is shown.
 */
package org.elviro.rastreamentoveicular.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.grooups.mportal.application.R;

public class AlarmesListViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public so the adapter writes to them directly; each is null if its id is absent from the
     * inflated layout.
     */
    public TextView textApelido, textEndereco, textNumero, textEnderecoWithApelido, textNumeroWithApelido;
    public CardView linearCard;
    public LinearLayout linearLayoutEndereco, linearLayoutNumero, linearLayoutApelido, linearLayoutTop;
    public ImageView imgAlarmeList, imgStatusBattery, imgStatusSignal, imgStatusViolated;

    public AlarmesListViewHolder(View view) {
        super(view);
        linearCard = view.findViewById(R.id.card_view_alarmes);
        linearLayoutEndereco = view.findViewById(R.id.linear_alarme_item_endereco);
        linearLayoutNumero = view.findViewById(R.id.linear_alarme_item_numero);
        linearLayoutApelido = view.findViewById(R.id.linear_alarme_item_apelido);
        textApelido = view.findViewById(R.id.txt_alarme_list_item_apelido);
        textEndereco = view.findViewById(R.id.txt_alarme_list_item_endereco);
        textNumero = view.findViewById(R.id.txt_alarme_list_item_numero);
        textEnderecoWithApelido = view.findViewById(R.id.txt_alarme_list_item_endereco_with_apelido);
        textNumeroWithApelido = view.findViewById(R.id.txt_alarme_list_item_numero_with_apelido);
        imgAlarmeList = view.findViewById(R.id.ic_status_alarme);
        imgStatusBattery = view.findViewById(R.id.ic_status_battery);
        imgStatusSignal = view.findViewById(R.id.ic_status_signal);
        imgStatusViolated = view.findViewById(R.id.ic_status_violated);
        linearLayoutTop = view.findViewById(R.id.linear_alarme_item_top);

        // Makes the row's root view accept clicks; no listener is attached here, so the handler
        // must be set by whoever binds the row.
        view.setClickable(true);
    }
}
