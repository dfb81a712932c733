/*
 * Shows the details of one alarm partition and lets the user send it an arm or disarm command.
 * onCreateView loads the current session, then parses three JSON strings from the fragment
 * arguments into the zone list, the alarm and the partition, and fills two list views from them.
 * Each of two image buttons opens a confirmation dialog. Confirming either posts a command with
 * the session token, alarm number and partition id through AlarmeComandoRequest, and the reply's
 * HTTP status picks a snackbar message or a log-off. The click handlers read the fields filled
 * during onCreateView, so they rely on the arguments having been parsed before the user taps a
 * button.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.RealmList;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.elviro.rastreamentoveicular.adapter.AlarmeParticaoDetalheAdapter;
import org.elviro.rastreamentoveicular.adapter.AlarmeParticaoDetalheStatusAdapter;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.model.mobile.AlarmeMobile;
import org.elviro.rastreamentoveicular.model.mobile.ParticaoAlarme;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.ZonaAlarme;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.alarmes.AlarmeComandoRequest;
import org.elviro.rastreamentoveicular.utils.DialogUtils;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;

public class FragmentParticaoDetalhes extends Fragment {

    /**
     * Helpers held per fragment instance: the dialog helper and the parameters DAO are used only
     * in the no-network branches, and the session DAO only once in onCreateView.
     */
    private final DialogUtils dialogUtils = new DialogUtils();
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();

    /**
     * Loaded once in onCreateView and not reloaded afterwards; its token goes into every command
     * request as "token".
     */
    private SessaoMobile sessaoMobile;
    /**
     * Parsed from the "particao" argument. Its description fills both confirmation texts and its
     * id becomes the "particaoID" parameter. It stays null when the fragment has no arguments
     * bundle.
     */
    private ParticaoAlarme particao;
    /**
     * Parsed from the "alarmeMobile" argument; its number is sent as the "numero" parameter of
     * both commands.
     */
    private AlarmeMobile alarmeMobile;

    /**
     * Inflates the layout, wires the arm and disarm buttons, then parses the arguments and sets
     * the adapters. It returns null only when no inflater is passed.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = null;
        // With a null inflater nothing is inflated or wired, and the method falls through to
        // return null.
        if (inflater != null) {
            view = inflater.inflate(R.layout.fragment_particao_detalhes, container, false);
            // The session is read here, but the handlers only use its token when a confirm button
            // is tapped, so the session at creation time is the one that is sent.
            sessaoMobile = this.sessaoMobileDAO.get();
            ImageButton setAlarm = view.findViewById(R.id.img_btn_set_alarm);
            setAlarm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try {
                        // Inflated without a parent because the AlertDialog supplies the window
                        // the view is placed in.
                        View dialogView = inflater.inflate(R.layout.dialog_armar_alarme, null);
                        AlertDialog.Builder alertBuilder;
                        // On API 21 and later the builder uses the activity held by
                        // ApplicationUtils together with the custom dialog theme. Older versions
                        // use the dialog view's context, which is the inflater's context, with the
                        // default theme.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            alertBuilder = new AlertDialog.Builder(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), R.style.CustomDialogTheme);
                        } else {
                            alertBuilder = new AlertDialog.Builder(dialogView.getContext());
                        }
                        alertBuilder.setView(dialogView);
                        final AlertDialog alertDialog = alertBuilder.create();

                        TextView title = dialogView.findViewById(R.id.armar_alarme_desc);
                        // The text is the resource string followed by the quoted partition
                        // description. For example, a partition "Garagem" yields the resource text
                        // plus ' "Garagem"!'.
                        String desc = getActivity().getString(R.string.dialog_set_alarm_desc) + " \"" + particao.getDescricao() + "\"!";
                        title.setText(desc);

                        Button btnCancel = dialogView.findViewById(R.id.armar_alarme_btn_cancel);
                        btnCancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });

                        Button btnArmar = dialogView.findViewById(R.id.armar_alarme_btn_armar);
                        btnArmar.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // The confirmation closes first, so the progress dialog shown next
                                // is not stacked on top of it.
                                alertDialog.dismiss();
                                // Without an active network no request is built; control goes to
                                // the offline branch below.
                                if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                                    // The replies may come after this screen is left, when getActivity() is null.
                                    final FragmentActivity activity = getActivity();
                                    // Only outside touches are ignored. The progress dialog is
                                    // closed by the success or error callback.
                                    final ProgressDialog progress = new ProgressDialog(activity);
                                    progress.setIndeterminate(true);
                                    progress.setMessage("Armando...");
                                    progress.setCanceledOnTouchOutside(false);
                                    progress.show();

                                    // All three values are sent as strings. The numeric partition
                                    // id is converted with String.valueOf, so an id of 7 is sent
                                    // as "7".
                                    Map<String, String> paramsRequest = new HashMap<>();
                                    paramsRequest.put("token", sessaoMobile.getToken());
                                    paramsRequest.put("numero", alarmeMobile.getNumero());
                                    paramsRequest.put("particaoID", String.valueOf(particao.getId()));

                                    // The arm and disarm flows differ only in this path, the
                                    // progress text and the message texts.
                                    AlarmeComandoRequest request = new AlarmeComandoRequest("/alarmes/armar");
                                    request.sendRequest(paramsRequest, new RequestNetwork.RequestNetworkSuccessListener() {

                                        @Override
                                        public void onSuccess(NetworkResponse response) {
                                            // The progress is dismissed on every success callback,
                                            // but a snackbar appears only for status 200. Any
                                            // other success status closes the progress without a
                                            // message.
                                            progress.dismiss();

                                            if (response.statusCode == HttpURLConnection.HTTP_OK) {
                                                Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), "Enviado comando para armar o alarme.", Snackbar.LENGTH_LONG);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            }
                                        }

                                    }, new RequestNetwork.RequestNetworkErrorListener() {

                                        @Override
                                        public void onError(NetworkResponse error) {
                                            // Guarded so the progress is not dismissed twice if it
                                            // is already closed.
                                            if (progress.isShowing()) {
                                                progress.dismiss();
                                            }

                                            // A null error only closes the progress and shows no
                                            // message.
                                            if (error != null) {
                                                int statusCode = error.statusCode;
                                                // Status 409 means the same command is already
                                                // pending. Its snackbar uses a fixed duration of
                                                // 4500 ms instead of a Snackbar constant.
                                                if (statusCode == HttpURLConnection.HTTP_CONFLICT) {
                                                    Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), "Esse comando já existe e ainda está Pendente. Aguarde o envio. ", 4500);
                                                    snackbar.setTextColor(Color.WHITE);
                                                    snackbar.show();
                                                } else if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                                                    String message = "Erro na conexão, verifique sua conexão com a internet e tente novamente. Status code: " + statusCode;
                                                    Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                                    snackbar.setTextColor(Color.WHITE);
                                                    snackbar.show();
                                                } else if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                                    LogOffUtils.fazerLogOff(activity);
                                                } else {
                                                    String message = "Ocorre um erro ao armar o alarme. Status code: " + statusCode;
                                                    Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                                                    snackbar.setTextColor(Color.WHITE);
                                                    snackbar.show();
                                                }
                                            }
                                        }

                                    }, new RequestNetwork.RequestNetworkUnathorizedListener() {

                                        @Override
                                        public void onUnathorized(NetworkResponse unathorizedError) {
                                            // Log-off happens only when the response is present
                                            // and its status is exactly 401.
                                            if (unathorizedError != null && unathorizedError.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                                LogOffUtils.fazerLogOff(activity);
                                            }
                                        }

                                    });
                                } else {
                                    // Nothing is shown while the activity is finishing.
                                    if (!getActivity().isFinishing()) {
                                        try {
                                            // Any exception from reading the parameters or
                                            // building the offline message is only printed and
                                            // sent to Crashlytics, so the user then sees nothing.
                                            Map<String, PortalParametros> portalParametros = portalParametrosDAO.getPortalParametrosMap();

                                            // Com o modo offline ativo ("1") mostra o diálogo de falta de conexão; senão, só um aviso
                                            String key = "mobile.modo.offline";
                                            if (portalParametros.containsKey(key)) {
                                                PortalParametros parametro = portalParametros.get(key);
                                                // A missing key, a null parameter, a null or empty
                                                // value, or any value other than "1" (for example
                                                // "0") all lead to the plain snackbar.
                                                if (parametro != null && parametro.getValor() != null && !parametro.getValor().isEmpty() && parametro.getValor().equals("1")) {
                                                    // The Material library's container view is cast to
                                                    // ViewGroup and passed to DialogUtils as the parent
                                                    // for inflating the no-connection dialog, together
                                                    // with the main coordinator layout.
                                                    View viewById = getActivity().findViewById(com.google.android.material.R.id.container);
                                                    dialogUtils.dialogNotInternetConection(getActivity().getLayoutInflater(), (ViewGroup) viewById, getActivity().findViewById(R.id.coordinatorLayoutMain));
                                                } else {
                                                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.coordinatorLayoutMain), getActivity().getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                                    snackbar.setTextColor(Color.WHITE);
                                                    snackbar.show();
                                                }
                                            } else {
                                                Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.coordinatorLayoutMain), getActivity().getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            FirebaseCrashlytics.getInstance().recordException(e);
                                        }
                                    }
                                }
                            }
                        });

                        // Window features must be requested before the dialog installs its
                        // content, which happens during show, so this call has to come first.
                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertDialog.show();
                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("erro", e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            });

            ImageButton disarm = view.findViewById(R.id.img_btn_disarm);
            disarm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Builds the disarm confirmation the same way as the arm dialog, with its own
                    // layout, texts and button ids.
                    View dialogView = inflater.inflate(R.layout.dialog_desarmar_alarme, null);
                    AlertDialog.Builder alertBuilder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        alertBuilder = new AlertDialog.Builder(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(), R.style.CustomDialogTheme);
                    } else {
                        alertBuilder = new AlertDialog.Builder(dialogView.getContext());
                    }
                    alertBuilder.setView(dialogView);
                    final AlertDialog alertDialog = alertBuilder.create();

                    TextView title = dialogView.findViewById(R.id.desarmar_alarme_desc);
                    // Built like the arm text, for example the disarm resource text followed by '
                    // "Garagem"!'.
                    String desc = getActivity().getString(R.string.dialog_disarm_alarm_desc) + " \"" + particao.getDescricao() + "\"!";
                    title.setText(desc);

                    Button btnCancel = dialogView.findViewById(R.id.desarmar_alarme_btn_cancel);
                    btnCancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });

                    // The confirm button of the disarm dialog; its id and variable name are kept
                    // from the arm dialog's naming.
                    Button btnArmar = dialogView.findViewById(R.id.desarmar_alarme_btn_armar);
                    btnArmar.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // The confirmation closes before the network check, so it is gone in
                            // both branches.
                            alertDialog.dismiss();

                            if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                                // The replies may come after this screen is left, when getActivity() is null.
                                final FragmentActivity activity = getActivity();
                                // Built from the captured activity, like the arm flow, so the
                                // callbacks below keep using that same reference.
                                final ProgressDialog progress = new ProgressDialog(activity);
                                progress.setIndeterminate(true);
                                progress.setMessage("Desarmando...");
                                progress.setCanceledOnTouchOutside(false);
                                progress.show();

                                Map<String, String> paramsRequest = new HashMap<>();
                                // The same three parameters as the arm command, taken from the
                                // session, the alarm and the partition at tap time.
                                paramsRequest.put("token", sessaoMobile.getToken());
                                paramsRequest.put("numero", alarmeMobile.getNumero());
                                paramsRequest.put("particaoID", String.valueOf(particao.getId()));

                                // Same request class as arming. Only the path differs, so both
                                // commands share the status handling shown below.
                                AlarmeComandoRequest request = new AlarmeComandoRequest("/alarmes/desarmar");
                                request.sendRequest(paramsRequest, new RequestNetwork.RequestNetworkSuccessListener() {

                                    @Override
                                    public void onSuccess(NetworkResponse response) {
                                        progress.dismiss();

                                        // As with arming, only status 200 gets a confirmation
                                        // snackbar; the progress is dismissed for every success
                                        // callback.
                                        if (response.statusCode == HttpURLConnection.HTTP_OK) {
                                            Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), "Enviado o comando para desarmar o alarme.", Snackbar.LENGTH_LONG);
                                            snackbar.setTextColor(Color.WHITE);
                                            snackbar.show();
                                        }
                                    }

                                }, new RequestNetwork.RequestNetworkErrorListener() {

                                    @Override
                                    public void onError(NetworkResponse error) {
                                        if (progress.isShowing()) {
                                            progress.dismiss();
                                        }

                                        if (error != null) {
                                            int statusCode = error.statusCode;
                                            // Status 409 tells the user an identical disarm
                                            // command is still pending, shown for 4500 ms.
                                            if (statusCode == HttpURLConnection.HTTP_CONFLICT) {
                                                Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), "Esse comando já existe e ainda está Pendente. Aguarde o envio. ", 4500);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            } else if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                                                String message = "Erro na conexão, verifique sua conexão com a internet e tente novamente. Status code: " + statusCode;
                                                Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            } else if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                                LogOffUtils.fazerLogOff(activity);
                                            } else {
                                                String message = "Ocorre um erro ao desarmar o alarme. Status code: " + statusCode;
                                                Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            }
                                        }
                                    }

                                }, new RequestNetwork.RequestNetworkUnathorizedListener() {

                                    @Override
                                    public void onUnathorized(NetworkResponse unathorizedError) {
                                        // Repeats the 401 check because this listener may be given
                                        // a response with another status or none.
                                        if (unathorizedError != null && unathorizedError.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                            LogOffUtils.fazerLogOff(activity);
                                        }
                                    }

                                });
                            } else {
                                // The offline handling matches the arm flow: a dialog when the
                                // offline-mode parameter is "1", otherwise a snackbar.
                                if (!getActivity().isFinishing()) {
                                    try {
                                        Map<String, PortalParametros> portalParametros = portalParametrosDAO.getPortalParametrosMap();

                                        // Com o modo offline ativo ("1") mostra o diálogo de falta de conexão; senão, só um aviso
                                        String key = "mobile.modo.offline";
                                        // Without the key the else branch below shows the plain
                                        // no-connection snackbar.
                                        if (portalParametros.containsKey(key)) {
                                            PortalParametros parametro = portalParametros.get(key);
                                            if (parametro != null && parametro.getValor() != null && !parametro.getValor().isEmpty() && parametro.getValor().equals("1")) {
                                                View viewById = getActivity().findViewById(com.google.android.material.R.id.container);
                                                dialogUtils.dialogNotInternetConection(getActivity().getLayoutInflater(), (ViewGroup) viewById, getActivity().findViewById(R.id.coordinatorLayoutMain));
                                            } else {
                                                Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.coordinatorLayoutMain), getActivity().getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                                snackbar.setTextColor(Color.WHITE);
                                                snackbar.show();
                                            }
                                        } else {
                                            Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.coordinatorLayoutMain), getActivity().getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                            snackbar.setTextColor(Color.WHITE);
                                            snackbar.show();
                                        }
                                    } catch (Exception e) {
                                        // Exceptions in the offline branch are printed and sent to
                                        // Crashlytics without telling the user.
                                        e.printStackTrace();
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                }
                            }
                        }
                    });

                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.show();
                }
            });

            // The arguments carry three JSON strings stored as Serializable values. Each is read
            // back, cast to String and parsed with Jackson.
            Bundle bundle = getArguments();
            try {
                JacksonUtils jacksonUtils = new JacksonUtils();
                if (bundle != null) {
                    String value = (String) bundle.getSerializable("zonasList");
                    // The anonymous TypeReference keeps the generic element type, so Jackson
                    // builds a RealmList of ZonaAlarme objects rather than plain maps.
                    RealmList<ZonaAlarme> zonasList = jacksonUtils.getObjectMapper().readValue(value, new TypeReference<RealmList<ZonaAlarme>>() {
                    });

                    String value1 = (String) bundle.getSerializable("alarmeMobile");
                    // Parsed after the zone list. If this parse throws, the partition is not
                    // parsed and neither adapter below is set.
                    this.alarmeMobile = jacksonUtils.getObjectMapper().readValue(value1, new TypeReference<AlarmeMobile>() {
                    });

                    String value2 = (String) bundle.getSerializable("particao");
                    this.particao = jacksonUtils.getObjectMapper().readValue(value2, new TypeReference<ParticaoAlarme>() {
                    });

                    // The zone list view gets its adapter only when an arguments bundle exists.
                    ListView listView = view.findViewById(R.id.listView_particao_detalhes);
                    AlarmeParticaoDetalheAdapter adapter = new AlarmeParticaoDetalheAdapter(zonasList, view.getContext());
                    listView.setAdapter(adapter);
                }

                // Built whether or not the bundle exists, so without arguments the status adapter
                // receives a null partition.
                AlarmeParticaoDetalheStatusAdapter adapterPartition = new AlarmeParticaoDetalheStatusAdapter(view.getContext(), this.particao);
                ListView listViewPartition = view.findViewById(R.id.list_view_alarm);
                listViewPartition.setAdapter(adapterPartition);
            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // Returns the inflated layout, or null when no inflater was given.
        return view;
    }

}
