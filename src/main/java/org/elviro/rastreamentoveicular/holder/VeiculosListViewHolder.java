/*
 * Caches one vehicle row's views so the adapter can fill recycled rows directly. These are the
 * plate, last position, location and speed text, plus the ignition and lock icons.
 */
package org.elviro.rastreamentoveicular.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.grooups.mportal.application.R;

public class VeiculosListViewHolder extends RecyclerView.ViewHolder {
    public TextView textViewplaca, textViewUltimaPosicao, textViewUltimaPosicaoLocalizacao, textViewUltimaPosicaoVelocidade;
    public ImageView imageViewIgnicao;
    public ImageView imageViewBloqueio;

    public VeiculosListViewHolder(View view) {
        super(view);
        textViewplaca = view.findViewById(R.id.txt_veiculos_list_item_placa);
        textViewUltimaPosicao = view.findViewById(R.id.txt_veiculos_list_item_ultima_posicao);
        textViewUltimaPosicaoLocalizacao = view.findViewById(R.id.txt_veiculos_list_item_ultima_posicao_localizacao);
        textViewUltimaPosicaoVelocidade = view.findViewById(R.id.txt_veiculos_list_item_ultima_posicao_velocidade);
        imageViewBloqueio = view.findViewById(R.id.img_veiculos_list_item_bloqueio);
        imageViewIgnicao = view.findViewById(R.id.img_veiculos_list_item_ignicao);
        // Makes the whole row accept taps; the listener itself is attached by the binding code,
        // not here.
        view.setClickable(true);
    }
}
