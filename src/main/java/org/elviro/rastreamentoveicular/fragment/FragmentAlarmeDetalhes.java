/*
 * Shows the detail screen for one alarm account: an overall status icon, address and account rows,
 * a swipeable partition list, a user list and the toolbar title. onCreateView parses the alarm
 * from a JSON string in the arguments into alarmeMobileMaster, and buildDetalhe draws every view
 * from that field. The refresh item calls getContaAlarme, which fetches the alarm by id with the
 * session token, copies the response into a new AlarmeMobile, replaces the master and rebuilds. A
 * preference keyed "alm-" plus the account number marks a pending command: refresh clears it once
 * stale, and buildDetalhe shows a waiting icon while it exists.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.RealmList;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.elviro.rastreamentoveicular.adapter.AlarmeDetalheListAdapter;
import org.elviro.rastreamentoveicular.adapter.AlarmeDetalheListParticaoAdapter;
import org.elviro.rastreamentoveicular.adapter.AlarmeDetalheListUsuarioAdapter;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.model.dto.AlarmeMobileDTO;
import org.elviro.rastreamentoveicular.model.dto.ParticaoAlarmeDTO;
import org.elviro.rastreamentoveicular.model.mobile.AlarmeMobile;
import org.elviro.rastreamentoveicular.model.mobile.ParticaoAlarme;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.ZonaAlarme;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.alarmes.AlarmeByIdRequest;
import org.elviro.rastreamentoveicular.utils.ColorUtils;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;
import org.elviro.rastreamentoveicular.utils.SharedPreferencesUtils;

/**
 * Esta classe abstrai todo o contexto do fragmento
 * que exibe os detalhes de um alarme
 * <p>Nesta classe é feita a montagem de toda a interface
 */
public class FragmentAlarmeDetalhes extends Fragment {

    /**
     * Host activity captured in onAttach; used for strings, the snackbar anchor and to post the
     * request on the UI thread.
     */
    private AppCompatActivity mActivity;
    /**
     * Inflater and content root kept from onCreateView so the dialog opened from the overall icon
     * can inflate its own views.
     */
    private LayoutInflater myInflater;
    private ViewGroup mViewGroup;
    /**
     * Primary colour parameter for the current day or night theme, picked in onCreateView and read
     * in onCreateOptionsMenu to choose the refresh icon.
     */
    private PortalParametros portalParametrosCor;

    private final ColorUtils colorUtils = new ColorUtils();

    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();
    /**
     * Session holding the token sent with each refresh; loaded in onCreateView and loaded again in
     * getContaAlarme if it is still null.
     */
    private SessaoMobile sessaoMobile;

    private View view;
    private ImageView imgParticaoGeral;
    /**
     * Last overall partition status computed by buildDetalhe; it keeps its earlier value whenever
     * the waiting icon is shown instead.
     */
    private String statusGeralParticao;
    private Toolbar toolbar;
    /**
     * Alarm currently on screen; every part of buildDetalhe reads it, and a successful refresh
     * replaces it with a freshly built object.
     */
    private AlarmeMobile alarmeMobileMaster;

    private final DialogUtils dialogUtils = new DialogUtils();

    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();

    private HashMap<String, RealmList<ParticaoAlarme>> particaoAlarmesDupla = new HashMap<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be an AppCompatActivity; any other activity makes it throw
        // ClassCastException.
        mActivity = (AppCompatActivity) activity;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_menu_alarme, menu);
        MenuItem itemUpdateAlarmCenter = menu.findItem(R.id.atualizar_alarme);

        // The refresh icon is chosen for contrast with the toolbar colour. A brightness under 0.5
        // gets the white icon, anything else gets the black one. With no colour parameter or an
        // empty one, the menu keeps the icon from the XML.
        if (portalParametrosCor != null && portalParametrosCor.getValor() != null && !portalParametrosCor.getValor().isEmpty()) {
            String colorPortal = portalParametrosCor.getValor();
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for text it cannot read.
            int cor = Color.parseColor(colorPortal);
            double brightness = colorUtils.getBrightness(cor);
            if (brightness < 0.5) {
                Drawable dImgTest = ResourcesCompat.getDrawable(getResources(), R.drawable.img_refresh_white, null);
                itemUpdateAlarmCenter.setIcon(dImgTest);
            } else {
                Drawable dImgTest = ResourcesCompat.getDrawable(getResources(), R.drawable.img_refresh_black, null);
                itemUpdateAlarmCenter.setIcon(dImgTest);
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        /*Pega as ações do menu superior, e gerencia as ações*/
        int itemId = item.getItemId();
        // Only the refresh item is handled here; the call still falls through to the superclass,
        // whose result is returned unchanged.
        if (itemId == R.id.atualizar_alarme) {
            getContaAlarme();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Este método abstrai o onCreate do fragmento
     * através dele haverá ínumeras ações que serão disparadas durante o processo de criação
     * do fragmento
     * <p>
     *
     * @param inflater           Infla a view no contexto do fragmeno
     * @param container          Container que receberá a view
     * @param savedInstanceState Dados salvos a partir do estado em que a view está ativa
     * @return View com os dados do fragmento
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The DAO's parameter map is copied into a new HashMap before the two lookups below.
        Map<String, PortalParametros> parametrosMap = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());

        // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits, so the comparison below
        // is true only when the system is in night mode.
        int nightMode = getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        boolean darkMode = nightMode == Configuration.UI_MODE_NIGHT_YES;

        if (darkMode) {
            portalParametrosCor = parametrosMap.get("mobile.color.primary.dark");
        } else {
            portalParametrosCor = parametrosMap.get("mobile.color.primary");
        }

        // With a null inflater no view is built and the method returns null.
        if (inflater != null) {
            view = inflater.inflate(R.layout.fragment_alarme_detalhes, container, false);
            // Asking for an options menu leads to onCreateOptionsMenu, which reads the colour
            // parameter chosen above.
            this.setHasOptionsMenu(true);
            /*Obtendo dados da sessão móvel*/
            sessaoMobile = sessaoMobileDAO.get();
            myInflater = inflater;
            // android.R.id.content is the root of the activity's content, later handed to the
            // all-partitions dialog.
            mViewGroup = mActivity.findViewById(android.R.id.content);
            // The toolbar belongs to the activity held by ApplicationUtils, not to this layout;
            // buildDetalhe sets its title and passes it to the partition adapter and the dialog.
            toolbar = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.toolbar);
            Bundle bundle = getArguments();
            imgParticaoGeral = view.findViewById(R.id.particao_geral);

            try {
                // The argument stored under "alarmeMobile" is cast to String and read as JSON; if
                // reading fails, the exception is printed and reported to Crashlytics and building
                // continues.
                alarmeMobileMaster = new JacksonUtils().getObjectMapper().readValue((String) bundle.getSerializable("alarmeMobile"), new TypeReference<AlarmeMobile>() {
                });
            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            buildDetalhe();
        }
        return view;
    }

    /**
     * Reduces all partitions to one status word. A violated partition returns "violado" at once,
     * after its armed flag is counted. Otherwise "armado" means every partition is armed,
     * "desarmado" that none are, and "outros" covers a mix. Example: flags true, true, false give
     * 2 armed and 1 disarmed, neither equals 3, so the result is "outros". An empty list matches 0
     * == 0 on the first test and returns "armado".
     */
    private String getStatusGeralParticao(RealmList<ParticaoAlarme> particaoAlarmes) {
        int particoesAtivas = 0;
        int particoesDesativas = 0;
        for (ParticaoAlarme particaoAlarme : particaoAlarmes) {
            if (particaoAlarme.isAlarmArmDisarm()) {
                particoesAtivas++;
            }
            if (!particaoAlarme.isAlarmArmDisarm()) {
                particoesDesativas++;
            }
            if (particaoAlarme.isViolado()) {
                return "violado";
            }
        }
        if (particoesAtivas == particaoAlarmes.size()) {
            return "armado";
        } else if (particoesDesativas == particaoAlarmes.size()) {
            return "desarmado";
        } else {
            return "outros";
        }
    }

    /**
     * Refreshes the shown alarm from the server by its id. The request carries the session token
     * and the alarm id and is issued on the UI thread. Its three listeners handle a response with
     * a status code, an error response, and an unauthorized response, which logs the user off.
     */
    private void getContaAlarme() {
        if (sessaoMobile == null) {
            /*Obtendo dados da sessão móvel*/
            sessaoMobile = sessaoMobileDAO.get();
        }

        // Without a session no request is made and only the search-error snackbar appears.
        if (sessaoMobile != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", sessaoMobile.getToken());
            params.put("id", String.valueOf(alarmeMobileMaster.getId()));
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlarmeByIdRequest().sendRequest(params, new RequestNetwork.RequestNetworkSuccessListener() {
                        @Override
                        public void onSuccess(NetworkResponse response) {
                            // Only REQUEST_OK is parsed; REQUEST_NO_CONTENT shows an update error,
                            // and any other success code does nothing.
                            if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                                ObjectMapper objectMapper = new ObjectMapper();
                                // This mapper is built locally and may not override access
                                // modifiers, so the DTO is filled only through its accessible
                                // members.
                                objectMapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);
                                try {
                                    // response.data is turned into a String with the platform
                                    // default charset before parsing.
                                    AlarmeMobileDTO alarmeMobileDTO = objectMapper.readValue(new String(response.data), new TypeReference<AlarmeMobileDTO>() {
                                    });

                                    if (alarmeMobileDTO != null) {
                                        // Fields are copied one by one from the DTO into a new
                                        // AlarmeMobile, which becomes the new master further down.
                                        AlarmeMobile alarmeMobile = new AlarmeMobile();
                                        alarmeMobile.setId(alarmeMobileDTO.getId());
                                        alarmeMobile.setId_cliente(alarmeMobileDTO.getId_cliente());
                                        alarmeMobile.setId_endereco(alarmeMobileDTO.getId_endereco());
                                        alarmeMobile.setNumero(alarmeMobileDTO.getNumero());
                                        alarmeMobile.setApelido(alarmeMobileDTO.getApelido());
                                        alarmeMobile.setId_receptora_grupo(alarmeMobileDTO.getId_receptora_grupo());
                                        alarmeMobile.setAplicacaoid(alarmeMobileDTO.getAplicacaoid());
                                        alarmeMobile.setDeletado(alarmeMobileDTO.isDeletado());
                                        alarmeMobile.setUsuariocadastro(alarmeMobileDTO.getUsuariocadastro());
                                        alarmeMobile.setUsuarioatualizacao(alarmeMobileDTO.getUsuarioatualizacao());
                                        alarmeMobile.setFusoProp(alarmeMobileDTO.getFusoProp());
                                        alarmeMobile.setEndereco(alarmeMobileDTO.getEndereco());
                                        alarmeMobile.setLat(alarmeMobileDTO.getLat());
                                        alarmeMobile.setLng(alarmeMobileDTO.getLng());
                                        alarmeMobile.setLido(alarmeMobileDTO.isLido());
                                        alarmeMobile.setIcone(alarmeMobileDTO.isIcone());
                                        alarmeMobile.setFoto(alarmeMobileDTO.isFoto());
                                        alarmeMobile.setHorasTimeout(alarmeMobileDTO.getHorasTimeout());
                                        alarmeMobile.setContadorComandos(alarmeMobileDTO.getContadorComandos());
                                        alarmeMobile.setLastInfo(alarmeMobileDTO.getLastInfo());
                                        // This key marks an arm or disarm command sent for the
                                        // account and not yet confirmed; its stored value is a
                                        // "yyyy-MM-dd HH:mm:ss" time compared with the server's
                                        // lastInfo.
                                        String keyArmDisarm = "alm-" + alarmeMobileDTO.getNumero();
                                        if (SharedPreferencesUtils.existPreference(keyArmDisarm)) {
                                            String savedLastInfo = SharedPreferencesUtils.loadPreference(keyArmDisarm);
                                            try {
                                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                                Date dataSaved = simpleDateFormat.parse(savedLastInfo);
                                                Date dataAtual = simpleDateFormat.parse(alarmeMobileDTO.getLastInfo());
                                                Calendar calendar = Calendar.getInstance();
                                                calendar.setTime(dataSaved);
                                                // The marker expires once lastInfo is strictly more
                                                // than two minutes after the saved time. Example:
                                                // saved 10:00:00 gives a limit of 10:02:00; lastInfo
                                                // 10:02:01 removes the key, while exactly 10:02:00
                                                // keeps it and the waiting icon stays.
                                                calendar.add(Calendar.MINUTE, 2);
                                                Date plus2digits = calendar.getTime();
                                                if (dataAtual.after(plus2digits)) {
                                                    SharedPreferencesUtils.removePreference("alm-" + alarmeMobileDTO.getNumero());
                                                }
                                            } catch (java.text.ParseException exception) {
                                                if (SharedPreferencesUtils.existPreference("alm-" + alarmeMobileDTO.getNumero())) {
                                                    SharedPreferencesUtils.removePreference("alm-" + alarmeMobileDTO.getNumero());
                                                }
                                            } catch (Exception e) {
                                                if (SharedPreferencesUtils.existPreference("alm-" + alarmeMobileDTO.getNumero())) {
                                                    SharedPreferencesUtils.removePreference("alm-" + alarmeMobileDTO.getNumero());
                                                }
                                            }
                                        }
                                        alarmeMobile.setBateriaExterna(alarmeMobileDTO.getBateriaExterna());
                                        alarmeMobile.setSinalGSM(alarmeMobileDTO.getSinalGSM());
                                        // Partitions are rebuilt only when the DTO list has
                                        // entries; otherwise the new alarm keeps whatever
                                        // partition list a new AlarmeMobile starts with.
                                        if (alarmeMobileDTO.getParticoesList() != null && !alarmeMobileDTO.getParticoesList().isEmpty()) {
                                            RealmList<ParticaoAlarme> particaoAlarms = new RealmList<>();
                                            for (ParticaoAlarmeDTO particaoAlarmeDTO : alarmeMobileDTO.getParticoesList()) {
                                                ParticaoAlarme particaoAlarme = new ParticaoAlarme();
                                                particaoAlarme.setId(particaoAlarmeDTO.getId());
                                                particaoAlarme.setDescricao(particaoAlarmeDTO.getDescricao());
                                                particaoAlarme.setNumero(particaoAlarmeDTO.getNumero());
                                                particaoAlarme.setAlarmArmDisarm(particaoAlarmeDTO.isAlarmArmDisarm());
                                                particaoAlarme.setArmado(particaoAlarmeDTO.isArmado());
                                                particaoAlarme.setViolado(particaoAlarmeDTO.isViolado());
                                                if (particaoAlarmeDTO.getZonas() != null && !particaoAlarmeDTO.getZonas().isEmpty()) {
                                                    RealmList<ZonaAlarme> zonaAlarmes = new RealmList<>();
                                                    // Zones come from a map keyed by Integer; only the
                                                    // values are kept, in the order the map's key set
                                                    // yields them.
                                                    for (Integer key : particaoAlarmeDTO.getZonas().keySet()) {
                                                        zonaAlarmes.add(particaoAlarmeDTO.getZonas().get(key));
                                                    }
                                                    particaoAlarme.setZonas(zonaAlarmes);
                                                }

                                                particaoAlarms.add(particaoAlarme);
                                            }
                                            alarmeMobile.setParticoes(particaoAlarms);
                                        }

                                        // A null or empty user list becomes an empty RealmList,
                                        // which buildDetalhe uses to hide the users section.
                                        if (alarmeMobileDTO.getUsuariosList() != null && !alarmeMobileDTO.getUsuariosList().isEmpty()) {
                                            RealmList usuarios = new RealmList<>();
                                            usuarios.addAll(alarmeMobileDTO.getUsuariosList());

                                            alarmeMobile.setUsuarios(usuarios);
                                        } else {
                                            alarmeMobile.setUsuarios(new RealmList<>());
                                        }

                                        // The fetched alarm replaces the master first, then the
                                        // whole interface is rebuilt from it while the fragment
                                        // is still attached.
                                        alarmeMobileMaster = alarmeMobile;
                                        // Skipping the rebuild when detached avoids getString and
                                        // resource calls, which throw IllegalStateException on a
                                        // fragment that is not attached.
                                        if (isAdded()) {
                                            buildDetalhe();
                                        }
                                    }
                                } catch (IOException e) {
                                    // A body that cannot be read as an AlarmeMobileDTO leaves the
                                    // master unchanged and shows the search-error message.
                                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_search_error), Snackbar.LENGTH_LONG); // Showing the Snackbar
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                }
                                // Runs after the parse block on every REQUEST_OK response,
                                // provided the activity is set and the fragment attached.
                                if (mActivity != null && isAdded()) {
                                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_updated_successfully), Snackbar.LENGTH_LONG); // Showing the Snackbar
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                }
                            } else if (response.statusCode == RequestNetworkConstants.REQUEST_NO_CONTENT) {
                                if (mActivity != null && isAdded()) {
                                    Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mActivity.getString(R.string.snack_error_when_updating), Snackbar.LENGTH_LONG); // Showing the Snackbar
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                }
                            }
                        }
                    }, new RequestNetwork.RequestNetworkErrorListener() {
                        @Override
                        public void onError(NetworkResponse error) {
                            // Nothing is shown once the fragment is detached or no activity is
                            // held; a null error response also shows nothing.
                            if (!isAdded() || mActivity == null) return;
                            String codeError;
                            if (error != null) {
                                int statusCode = error.statusCode;
                                // Codes 10, 20, 30 and 40 each have their own message string; the
                                // code is appended after a space, and each snackbar stays up for
                                // 4500 milliseconds.
                                if (statusCode == 10) {
                                    codeError = mActivity.getString(R.string.snack_status_code_10_error) + " " + statusCode;
                                    Snackbar mySnackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                            codeError, 4500);
                                    mySnackbar.setTextColor(Color.WHITE);
                                    mySnackbar.show();
                                } else if (statusCode == 20) {
                                    codeError = mActivity.getString(R.string.snack_status_code_20_error) + " " + statusCode;
                                    Snackbar mySnackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                            codeError, 4500);
                                    mySnackbar.setTextColor(Color.WHITE);
                                    mySnackbar.show();
                                } else if (statusCode == 30) {
                                    codeError = mActivity.getString(R.string.snack_status_code_30_error) + " " + statusCode;
                                    Snackbar mySnackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                            codeError, 4500);
                                    mySnackbar.setTextColor(Color.WHITE);
                                    mySnackbar.show();
                                } else if (statusCode == 40) {
                                    codeError = mActivity.getString(R.string.snack_status_code_40_error) + " " + statusCode;
                                    Snackbar mySnackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                            codeError, 4500);
                                    mySnackbar.setTextColor(Color.WHITE);
                                    mySnackbar.show();
                                } else if (statusCode == 401) {
                                    // A 401 logs the user off instead of showing a message.
                                    LogOffUtils.fazerLogOff(getActivity());
                                } else if (statusCode == 403) {
                                    codeError = mActivity.getString(R.string.snack_status_code_404_error) + " " + statusCode;
                                    Snackbar mySnackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                            codeError, 4500);
                                    mySnackbar.setTextColor(Color.WHITE);
                                    mySnackbar.show();
                                } else if (statusCode == 408) {
                                    codeError = mActivity.getString(R.string.snack_status_code_408_error) + " " + statusCode;
                                    Snackbar mySnackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                            codeError, 4500);
                                    mySnackbar.setTextColor(Color.WHITE);
                                    mySnackbar.show();
                                } else {
                                    // Any code not listed above gets the generic message, again
                                    // followed by the numeric code.
                                    codeError = mActivity.getString(R.string.snack_update_position_status_code_error) + " " + statusCode;
                                    Snackbar mySnackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                                            codeError, 4500);
                                    mySnackbar.setTextColor(Color.WHITE);
                                    mySnackbar.show();
                                }
                            }
                        }
                    }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                        @Override
                        public void onUnathorized(NetworkResponse response) {
                            // Unauthorized responses log off through the activity captured in
                            // onAttach.
                            LogOffUtils.fazerLogOff(mActivity);
                        }
                    });
                }
            });
        } else {
            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_search_error), Snackbar.LENGTH_LONG); // Showing the Snackbar
            snackbar.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    /**
     * Metodo que monta toda a interface de acordo
     * com os dados do alarme
     */
    private void buildDetalhe() {
        // A pending command, shown by a positive command counter on the alarm or by the "alm-"
        // marker for its account number, overrides the partition status with the waiting icon.
        if (alarmeMobileMaster.getContadorComandos() > 0 || SharedPreferencesUtils.existPreference("alm-" + alarmeMobileMaster.getNumero())) {
            imgParticaoGeral.setImageResource(R.drawable.icon_alarme_waiting);
        } else {
            String statusGeral = getStatusGeralParticao(alarmeMobileMaster.getParticoes());
            statusGeralParticao = statusGeral;
            // Each of the four words from getStatusGeralParticao has its own icon.
            switch (statusGeral) {
                case "armado":
                    imgParticaoGeral.setImageResource(R.drawable.icon_alarme_armed);
                    break;
                case "outros":
                    imgParticaoGeral.setImageResource(R.drawable.icon_alarme_half_armed);
                    break;
                case "violado":
                    imgParticaoGeral.setImageResource(R.drawable.icon_alarme_violated);
                    break;
                case "desarmado":
                    imgParticaoGeral.setImageResource(R.drawable.icon_alarme_unarmed);
                    break;
            }
        }

        /*Listview de detalhes*/
        List<String[]> listResult = new ArrayList<>();
        listResult.add(new String[]{getString(R.string.txt_view_fragment_alarms_address), alarmeMobileMaster.getEndereco()});
        listResult.add(new String[]{getString(R.string.txt_view_fragment_alarms_details_alarm_account), alarmeMobileMaster.getNumero()});

        ListView listDetail = view.findViewById(R.id.listView_alarme_detalhe_detalhe);
        AlarmeDetalheListAdapter adapterDetail = new AlarmeDetalheListAdapter(view.getContext(), listResult);

        listDetail.setAdapter(adapterDetail);
        adapterDetail.notifyDataSetChanged();

        // The partition adapter gets the whole alarm plus the fragment manager, toolbar and
        // activity it needs for its own actions.
        AlarmeDetalheListParticaoAdapter adapter = new AlarmeDetalheListParticaoAdapter(view.getContext(), alarmeMobileMaster, ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getSupportFragmentManager(), toolbar,
                getActivity());
        adapter.notifyDataSetChanged();
        SwipeMenuListView listView = view.findViewById(R.id.swipe_menu_list_view_particao);
        listView.setAdapter(adapter);
        SwipeMenuListView listViewZonas = view.findViewById(R.id.swipe_menu_list_view_particao_zonas);

        // The listener reads alarmeMobileMaster when tapped, so the dialog always acts on the
        // latest master; each rebuild replaces the listener with a new one.
        imgParticaoGeral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtils.dialogConfigAllAlarmes(getContext(), listViewZonas, listView, alarmeMobileMaster,
                        mViewGroup, myInflater, toolbar, getActivity(), getActivity());
            }
        });


        ListView listDetailUsuario = view.findViewById(R.id.listView_alarme_detalhe_usuario);
        TextView txtUsuarios = view.findViewById(R.id.alarme_usuarios);
        AlarmeDetalheListUsuarioAdapter adapterListUsuario = new AlarmeDetalheListUsuarioAdapter(view.getContext(), alarmeMobileMaster.getUsuarios());
        // Only a non-null, empty user list hides the list and its heading; a null list leaves both
        // visible.
        if (alarmeMobileMaster.getUsuarios() != null && alarmeMobileMaster.getUsuarios().size() == 0) {
            listDetailUsuario.setVisibility(View.GONE);
            txtUsuarios.setVisibility(View.GONE);
            // With the users section hidden and more than two partitions, the partition list gets
            // a fixed height of 360 dp in pixels, rounded: at density 2.0 that is 360 * 2.0 + 0.5
            // = 720.5, truncated to 720.
            if (alarmeMobileMaster.getParticoes().size() > 2) {
                int sizeListZonas = (int) (360 * getResources().getDisplayMetrics().density + 0.5f);
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = sizeListZonas;
                listView.setLayoutParams(params);
            }
        }

        listDetailUsuario.setAdapter(adapterListUsuario);
        adapterListUsuario.notifyDataSetChanged();

        /*Montar o toolbar*/
        TextView titleToolbar = toolbar.findViewById(R.id.titleToolbar);
        // The shared toolbar's title is set on every build, so a refresh also resets it.
        titleToolbar.setText(getString(R.string.menu_item_alarms));
    }
}
