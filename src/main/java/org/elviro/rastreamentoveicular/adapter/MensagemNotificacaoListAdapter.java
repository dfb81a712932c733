/*
 * Shows notification messages in a RecyclerView and keeps two lists: the displayed one, which
 * filtering, dragging and swiping change, and a full copy that the title filter rebuilds from.
 * Binding turns each message's stored type string into an enum, which picks a label and an icon,
 * white or black depending on the night-mode bits read once in the constructor. Swipe callbacks
 * from ItemTouchHelperAdapter write through to the database. A left swipe deletes the message from
 * the store and from both lists. A right swipe toggles its read date inside a Realm transaction.
 */
package org.elviro.rastreamentoveicular.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.grooups.mportal.application.R;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.MensagemNotificacaoDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.MensagemNotificacaoDAO;
import org.elviro.rastreamentoveicular.enums.TipoMensagemNotificacao;
import org.elviro.rastreamentoveicular.holder.MensagemNotificacaoListViewHolder;
import org.elviro.rastreamentoveicular.listener.RecyclerViewClickListener;
import org.elviro.rastreamentoveicular.model.mobile.MensagemNotificacao;

public class MensagemNotificacaoListAdapter extends RecyclerView.Adapter<MensagemNotificacaoListViewHolder> implements ItemTouchHelperAdapter {
	private Context context;

	/**
	 * Displayed rows; getItemCount and binding read it, and filterByTitulo, onItemMove and the
	 * swipe handlers change it in place.
	 */
	public List<MensagemNotificacao> listaMensagemNotificacao;
	/**
	 * Full set of messages that filtering restores from; swipe-left removes from it too, but
	 * onItemMove never reorders it.
	 */
	public List<MensagemNotificacao> listaMensagemNotificacaoAux;
	/**
	 * Static, so one listener is shared by every instance of this adapter and handed to each
	 * holder built in onCreateViewHolder.
	 */
	private static RecyclerViewClickListener itemListener;
	/**
	 * Holds only the night bits of uiMode, captured once, so a theme change is seen only by a
	 * newly built adapter.
	 */
	private int currentNightMode;

	/** Construtor */
	public MensagemNotificacaoListAdapter(Context context, List<MensagemNotificacao> lista_veiculo_mobile) {
		this.context = context;
		// Both lists are separate copies, so clearing or removing in one never touches the other
		// or the caller's list; a null argument gives two empty lists.
		if (lista_veiculo_mobile != null) {
			listaMensagemNotificacao = new ArrayList<>(lista_veiculo_mobile);
		}else{
			listaMensagemNotificacao = new ArrayList<>();
		}
		if (lista_veiculo_mobile != null) {
			listaMensagemNotificacaoAux = new ArrayList<>(lista_veiculo_mobile);
		}else{
			listaMensagemNotificacaoAux = new ArrayList<>();
		}
		currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
	}

	/**
	 * Cria um novo objeto ViewHolder sempre que for necessário.
	 * Ele é chamado apenas pelo gerenciador de layout para renderizar cada item.
	 */
	@Override
	public MensagemNotificacaoListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false so RecyclerView attaches the row itself while the parent still
		// supplies layout params.
		View view = LayoutInflater.from(parent.getContext())
					              .inflate(R.layout.fragment_mensagemnotificacao_list_item, parent, false);
		return new MensagemNotificacaoListViewHolder(view, itemListener);
	}

	/**
	     * Substitui o conteúdo da visualização. Ele é chamado pelo
	     * gerente de layout. Atualiza o conteúdo de um ViewHolder
	     * representar o item na posição especificada. Recicla
	     * o objeto ViewHolder já criado ou cria um novo para
	     * o item especificado.
	     */
	@Override
	public void onBindViewHolder(MensagemNotificacaoListViewHolder holder, int position) {
		//Get objeto
		MensagemNotificacao mensagemNotificacao = listaMensagemNotificacao.get(position);

		// valueOf matches the exact constant name, case-sensitive, and throws
		// IllegalArgumentException for an unknown string or NullPointerException for null; the
		// result is stored so the switch below can read it.
		mensagemNotificacao.setTipoNotificacao(TipoMensagemNotificacao.valueOf(mensagemNotificacao.getTipo()));

		// Pattern prints day/month/year with 24-hour time and seconds.
		final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		holder.txt_mensagemnotificacao_list_item_mensagemnotificacao_titulo.setText(mensagemNotificacao.getTitulo());
		holder.txt_mensagemnotificacao_list_item_mensagemnotificacao_descricao.setText(mensagemNotificacao.getMensagem());
		holder.txt_mensagemnotificacao_list_item_data.setText(sdf.format(mensagemNotificacao.getDataRecebimento()));

		// OCORRENCIA uses a fixed label, REGRA and ANCORA use string resources, and any other type
		// falls to the "Mensagem" default; in each case night mode selects the white icon and
		// otherwise the black one.
		switch(mensagemNotificacao.getTipoNotificacao()) {
			case OCORRENCIA:
				holder.txt_mensagemnotificacao_list_item_tipo.setText("Ocorrência");
				if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
					holder.img_notification.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.img_rule_white, null));
				}else
					holder.img_notification.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.img_rule_black, null));
				onBindViewHolderOcorrencia(holder, mensagemNotificacao);
				break;
			case REGRA:
				holder.txt_mensagemnotificacao_list_item_tipo.setText(context.getString(R.string.txt_view_fragment_notifications_rule));
				if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
					holder.img_notification.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.img_rule_white, null));
				}else
					holder.img_notification.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.img_rule_black, null));
				onBindViewHolderRegra(holder, mensagemNotificacao);
				break;
			// Only this case uses the anchor icons.
			case ANCORA:
				holder.txt_mensagemnotificacao_list_item_tipo.setText(context.getString(R.string.txt_view_fragment_notifications_anchor));
				if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
					holder.img_notification.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.img_anchor_white, null));
				}else
					holder.img_notification.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.img_anchor_black, null));
				onBindViewHolderRegra(holder, mensagemNotificacao);
				break;
			default:
				holder.txt_mensagemnotificacao_list_item_tipo.setText("Mensagem");
				if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
					holder.img_notification.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.img_rule_white, null));
				}else
					holder.img_notification.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.img_rule_black, null));
				onBindViewHolderMensagem(holder, mensagemNotificacao);
				break;
		}
	}

	@Override
	public int getItemCount() {
		// Counts the displayed list, so after a filter only the matching messages are rows.
		return listaMensagemNotificacao.size();
	}

	/**
	 * Empty text restores the full copy; otherwise it keeps titles containing the text, ignoring
	 * case, in backing-list order. For example "vel" matches "Nível Velocidade". Any manual
	 * reordering is lost, and a null text or title throws.
	 */
	public void filterByTitulo(String texto) {
		if (texto.isEmpty()) {
			listaMensagemNotificacao.clear();
			listaMensagemNotificacao.addAll(listaMensagemNotificacaoAux);
			notifyDataSetChanged();
		} else {
			listaMensagemNotificacao.clear();
			for (int i = 0; i < listaMensagemNotificacaoAux.size(); i++) {
				if(listaMensagemNotificacaoAux.get(i).getTitulo().toLowerCase().contains(texto.toLowerCase())) {
					listaMensagemNotificacao.add(listaMensagemNotificacaoAux.get(i));
				}
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public void onItemMove(int fromPosition, int toPosition) {
		// Shifts by adjacent swaps so the other rows keep their order; from 1 to 3 swaps (1,2)
		// then (2,3), the moved item lands at 3 and the old items 2 and 3 move up one.
		if (fromPosition < toPosition) {
			for (int i = fromPosition; i < toPosition; i++) {
				Collections.swap(this.listaMensagemNotificacao, i, i + 1);
			}
		} else {
			for (int i = fromPosition; i > toPosition; i--) {
				Collections.swap(this.listaMensagemNotificacao, i, i - 1);
			}
		}
		notifyItemMoved(fromPosition, toPosition);
	}

	@Override
	public void onItemSwipeLeft(int position) {
		MensagemNotificacao mensagemNotificacao = listaMensagemNotificacao.get(position);
		// indexOf uses equals, so both indexes point at the first equal element. The message must
		// also be in the backing list, since indexOf gives -1 otherwise and remove(-1) throws.
		int ind1 = listaMensagemNotificacao.indexOf(mensagemNotificacao);
		int ind2 = listaMensagemNotificacaoAux.indexOf(mensagemNotificacao);

		//Exclui no banco pelo id e atualiza as listas
		MensagemNotificacaoDAO mnDAO = new MensagemNotificacaoDAOImpl();
		// The stored record is fetched by id and deleted before either list is touched;
		// notifyItemRemoved then animates only this row.
		mnDAO.remove(mnDAO.getById(mensagemNotificacao.getId()));
		listaMensagemNotificacao.remove(ind1);
		listaMensagemNotificacaoAux.remove(ind2);

		notifyItemRemoved(position);
	}

	@Override
	public void onItemSwipeRight(int position) {
		//Get objeto no adapter
		MensagemNotificacao mensagemNotificacao = listaMensagemNotificacao.get(position);

		//Altera o objeto no banco pelo id
		MensagemNotificacaoDAO mnDAO = new MensagemNotificacaoDAOImpl();
		// The record is reloaded by id from the DAO, and that instance is the one whose read date
		// changes.
		MensagemNotificacao mensagemNotificacao2 = mnDAO.getById(mensagemNotificacao.getId());

		Realm realm = ApplicationUtils.getInstanceRealm();
		realm.beginTransaction();
		// Toggles read state: a set read date is cleared (unread), an empty one becomes now
		// (read); the setter runs between beginTransaction and commitTransaction on the shared
		// Realm instance.
		if (mensagemNotificacao2.getDataLeitura() != null) {
			mensagemNotificacao2.setDataLeitura(null);
		}else{
			mensagemNotificacao2.setDataLeitura(new Date());
		}
		realm.commitTransaction();
		mnDAO.saveOrUpdate(mensagemNotificacao2);

		// Rebinds just this row so it reflects the new state.
		notifyItemChanged(position);
	}

	//region Métodos reaproveitados nas Notificações
	private void onBindViewHolderOcorrencia(MensagemNotificacaoListViewHolder holder, MensagemNotificacao mensagemNotificacao) { }
	private void onBindViewHolderRegra(MensagemNotificacaoListViewHolder holder, MensagemNotificacao mensagemNotificacao) { }
	private void onBindViewHolderMensagem(MensagemNotificacaoListViewHolder holder, MensagemNotificacao mensagemNotificacao) { }
	//endregion
}
