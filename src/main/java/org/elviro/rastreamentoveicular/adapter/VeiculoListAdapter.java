/*
 * Lists vehicles in a RecyclerView with plate (optionally prefixed by fleet), last GPS time,
 * location, speed, and lock and ignition icons. It keeps a displayed list and a full copy for
 * plate filtering. A third list is filled from a JSON preference when a Realm object turns invalid
 * during binding. The fleet-display parameter is read in onCreateViewHolder and used in binding.
 * The first non-empty filter with valid Realm objects stores a DTO snapshot in preferences.
 */
package org.elviro.rastreamentoveicular.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import br.com.grooups.mportal.application.R;

import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.holder.VeiculosListViewHolder;
import org.elviro.rastreamentoveicular.model.dto.VeiculoMobileDTO;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.utils.ConvertVeiculoMobileUtils;
import org.elviro.rastreamentoveicular.utils.GsonUtils;
import org.elviro.rastreamentoveicular.utils.SharedPreferencesUtils;
import org.elviro.rastreamentoveicular.utils.StringAppUtils;

public class VeiculoListAdapter extends RecyclerView.Adapter<VeiculosListViewHolder> {
	public List<VeiculoMobile> listaVeiculoMobile = new ArrayList<>();
	public List<VeiculoMobile> listaVeiculoMobileAux = new ArrayList<>();
	/**
	 * Filled only by loadCache, then read by position as a fallback for invalid Realm objects.
	 */
	public List<VeiculoMobile> listaVeiculoMobileCache = new ArrayList<>();
	private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
	/**
	 * Stays null until the first holder is created, or whenever the parameter is not found.
	 */
	private PortalParametros ppVisualizarFrota;
	public Context context;
	public AppCompatActivity mActivity;
	public String stringMsg;

	/** Construtor */
	public VeiculoListAdapter(List<VeiculoMobile> lista_veiculo_mobile, Context cnt, AppCompatActivity atv, String strMsg) {
		// The two lists are separate copies of the argument; a null argument throws from addAll.
		listaVeiculoMobileAux = new ArrayList<>();
		listaVeiculoMobileAux.addAll(lista_veiculo_mobile);
		listaVeiculoMobile = new ArrayList<>();
		listaVeiculoMobile.addAll(lista_veiculo_mobile);
		context = cnt;
		mActivity = atv;
		stringMsg = strMsg;
	}

	/**
	 * Cria um novo objeto ViewHolder sempre que for necessário.
	 * Ele é chamado apenas pelo gerenciador de layout para renderizar cada item.
	 */
	@Override
	public VeiculosListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with a null root drops the layout params of the XML root element.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_veiculo_list_item, null);
		// Queried again for every new holder, so a changed parameter applies from the next holder
		// onward.
		ppVisualizarFrota = portalParametrosDAO.findByName("mobile.permissao.visualizar.frota");
		return new VeiculosListViewHolder(view);
	}

	/**
     * Substitui o conteúdo da visualização. Ele é chamado pelo
     * gerente de layout. Recicla o objeto ViewHolder já criado ou cria um novo para
     * o item especificado.
     */
	@Override
	public void onBindViewHolder(VeiculosListViewHolder holder, int position) {
		long tempoInicial = System.currentTimeMillis();

		try{
			//Get objeto
			VeiculoMobile veiculoMobile = listaVeiculoMobile.get(position);
			// Any getter on a deleted Realm object throws IllegalStateException; the cached copy
			// is then read at the same position, so it needs at least position+1 entries in
			// displayed-list order.
			try {
				// Falha se o objeto do Realm não for mais válido
				veiculoMobile.getPlaca();
			}catch(IllegalStateException illegalStateException){
				loadCache();
				veiculoMobile = new VeiculoMobile();
				veiculoMobile = listaVeiculoMobileCache.get(position);
			}
			/*Inclusão do parâmetro de exibição da frota*/
			if (veiculoMobile.getFrota() != null && ppVisualizarFrota != null) {
				if (!veiculoMobile.getFrota().isEmpty() && ppVisualizarFrota.getValor().equals("1")) {
					holder.textViewplaca.setText(veiculoMobile.getFrota() + " - " + veiculoMobile.getPlaca());
				} else {
					holder.textViewplaca.setText(veiculoMobile.getPlaca());
				}
			}
			else{
				holder.textViewplaca.setText(veiculoMobile.getPlaca());
			}

			// Without a position, the date, location, speed and icons keep whatever a recycled
			// holder last showed.
			if (veiculoMobile.getPosicaoMobile() != null) {
				holder.textViewUltimaPosicao.setText(veiculoMobile.getPosicaoMobile().getDataGPS());

				holder.textViewUltimaPosicaoLocalizacao.setText(
								veiculoMobile.getPosicaoMobile().getLocalizacao() != null ?
										veiculoMobile.getPosicaoMobile().getLocalizacao().toLowerCase() : "");
				// "###" prints the rounded whole part: 42.6 becomes "43 km/h", and a null speed
				// becomes "0 km/h".
				final DecimalFormat doubleFormat = new DecimalFormat("###");
				String velocidade = doubleFormat.format(
										veiculoMobile.getPosicaoMobile().getVelocidade() != null ?
												veiculoMobile.getPosicaoMobile().getVelocidade().doubleValue() : 0D);
				velocidade += " km/h";
				holder.textViewUltimaPosicaoVelocidade.setText(velocidade);

				// Only status 1 means on; any other value shows the off icon, and the ignition
				// check below works the same way.
				if (veiculoMobile.getPosicaoMobile().getStatusBloqueio() == 1) {
					holder.imageViewBloqueio.setImageResource(R.drawable.ic_bloqueio_on);
				} else {
					holder.imageViewBloqueio.setImageResource(R.drawable.ic_bloqueio_off);
				}

				if (veiculoMobile.getPosicaoMobile().getStatusIgnicao() == 1) {
					holder.imageViewIgnicao.setImageResource(R.drawable.ic_ignicao_on);
				} else {
					holder.imageViewIgnicao.setImageResource(R.drawable.ic_ignicao_off);
				}
			}

			holder.itemView.setSelected(listaVeiculoMobile.contains(position));
		}catch(IllegalStateException illegalStateException){
			// An IllegalStateException anywhere in binding leaves the row partly bound and sets
			// the "needToUpdate" preference to "true" instead of crashing.
			SharedPreferencesUtils.savePreference(context, "needToUpdate", "true");
		}
	}

	public void loadCache() {
		// Loads only while the cache is null or empty, so the first successful parse is kept for
		// later calls.
		if (listaVeiculoMobileCache == null || listaVeiculoMobileCache.isEmpty()) {
			String pref = SharedPreferencesUtils.loadPreference("chaveListaVeiculoMobile");
			if (!StringAppUtils.checkNull(pref).isEmpty()) {
				ObjectMapper _objectMapper = new ObjectMapper();
				_objectMapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);
				try {
					Gson gson = new Gson();
					// The anonymous TypeToken keeps the generic element type so Gson builds
					// VeiculoMobile items, not maps; on a parse failure the exception is swallowed
					// and the cache is unchanged.
					Type tipoLista = new TypeToken<List<VeiculoMobile>>(){}.getType();
					String d = new String(pref);
					listaVeiculoMobileCache = gson.fromJson(d, tipoLista);
				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	public int getItemCount() {
		return listaVeiculoMobile != null ? listaVeiculoMobile.size() : 0;
	}
	
	/**
	 * The displayed list is cleared first. Empty text restores the full copy; otherwise it keeps
	 * plates that start with the text, case-sensitive. Pattern.quote makes the text literal, and
	 * matches needs the whole plate to fit, so "ABC" keeps "ABC1234" but not "XABC1".
	 */
	public void filterByPlaca(String texto) {
		listaVeiculoMobile.clear();
		try {
			if (texto.isEmpty()) {
				listaVeiculoMobile.addAll(listaVeiculoMobileAux);
			} else {
				// The snapshot is written only while no snapshot key exists, and only if the first
				// element is still a valid Realm object.
				if (!listaVeiculoMobileAux.isEmpty() && listaVeiculoMobileAux.get(0).isValid() && !SharedPreferencesUtils.existPreference("chaveListaVeiculoMobileAux")) {
					List<VeiculoMobileDTO> listaDTO = ConvertVeiculoMobileUtils.converterListaParaDTO(listaVeiculoMobileAux);
					SharedPreferencesUtils.savePreference("chaveListaVeiculoMobileAux", GsonUtils.createGson().toJson(listaDTO));
				}
				for (int i = 0; i < listaVeiculoMobileAux.size(); i++) {
					if(listaVeiculoMobileAux.get(i).getPlaca().matches(Pattern.quote(texto) + ".*")) {
						listaVeiculoMobile.add(listaVeiculoMobileAux.get(i));
					}
				}
			}
		}catch (Exception e){
			// Logs the failure, toasts stringMsg for the Realm invalid-object message, and
			// rethrows, so notifyDataSetChanged is skipped and the cleared list is not redrawn.
			Log.i("Erro aqui ao pesquisar", "Erro aqui -->" + e.getMessage());
			if (e.getMessage().contains("Illegal State: Object is no longer valid to operate on. Was it deleted by another thread?")) {
				Toast.makeText(context, stringMsg, Toast.LENGTH_SHORT).show();
			}
			throw e;
		}
		notifyDataSetChanged();
	}
}
