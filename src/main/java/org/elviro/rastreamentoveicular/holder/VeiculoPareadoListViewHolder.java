/*
 * Caches the plate, address and Bluetooth-name text views of one paired-vehicle row and marks the
 * row clickable. The name view comes from the id ending in "offline", and the address from the
 * last-position location id.
 */
package org.elviro.rastreamentoveicular.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.grooups.mportal.application.R;

public class VeiculoPareadoListViewHolder extends RecyclerView.ViewHolder {

    public TextView placa, address, bluetoothName;

    public VeiculoPareadoListViewHolder(View view) {
        super(view);
        placa = view.findViewById(R.id.txt_veiculos_pareado_list_item_placa);
        address = view.findViewById(R.id.txt_veiculos_pareado_list_item_ultima_posicao_localizacao);
        bluetoothName = view.findViewById(R.id.txt_veiculos_pareado_list_item_ultima_posicao_localizacao_offline);
        view.setClickable(true);
    }
}
