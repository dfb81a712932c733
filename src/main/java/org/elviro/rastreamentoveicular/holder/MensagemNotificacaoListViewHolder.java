/*
 * Caches the type, icon, title, description and date views of one notification message row. It
 * forwards taps on a row to a RecyclerViewClickListener, together with the row's position.
 */
package org.elviro.rastreamentoveicular.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.grooups.mportal.application.R;

import org.elviro.rastreamentoveicular.listener.RecyclerViewClickListener;

public class MensagemNotificacaoListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Static, so every holder shares the listener passed to the most recently constructed one, and
     * constructing a new holder changes it for all existing ones.
     */
    private static RecyclerViewClickListener itemListener;
    public TextView txt_mensagemnotificacao_list_item_mensagemnotificacao_descricao, txt_mensagemnotificacao_list_item_mensagemnotificacao_titulo, txt_mensagemnotificacao_list_item_tipo;
    public TextView txt_mensagemnotificacao_list_item_data;
    public ImageView img_notification;

    public MensagemNotificacaoListViewHolder(View view, RecyclerViewClickListener itemListener) {
        super(view);
        MensagemNotificacaoListViewHolder.itemListener = itemListener;
        txt_mensagemnotificacao_list_item_tipo = view.findViewById(R.id.txt_mensagemnotificacao_list_item_tipo);
        img_notification = view.findViewById(R.id.img_notification);
        txt_mensagemnotificacao_list_item_mensagemnotificacao_titulo = view.findViewById(R.id.txt_mensagemnotificacao_list_item_mensagemnotificacao_titulo);
        txt_mensagemnotificacao_list_item_mensagemnotificacao_descricao = view.findViewById(R.id.txt_mensagemnotificacao_list_item_mensagemnotificacao_descricao);
        txt_mensagemnotificacao_list_item_data = view.findViewById(R.id.txt_mensagemnotificacao_list_item_data);
    }

    /**
     * Fires only where this holder is registered as a view's click listener; the constructor does
     * not register it.
     */
    @Override
    public void onClick(View v) {
        // Passes the position RecyclerView reports for this holder at the moment of the tap, not a
        // value stored at bind time.
        itemListener.recyclerViewListClicked(v, this.getPosition());
    }
}
