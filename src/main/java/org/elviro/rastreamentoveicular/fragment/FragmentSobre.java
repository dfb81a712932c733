/*
 * Builds an information screen showing the signed-in user, app version, portal code and URL,
 * tracked plate, device identifier, network and location status, and wires two links that open web
 * pages. onAttach stores the host activity. onCreateView then uses it for the toolbar title,
 * package info and string lookups, so the view must be created after attach. The session is read
 * from the DAO once per view creation and kept in a field that the user-name click handler also
 * reads. Tapping the user name repeatedly opens an alert listing portal connection data and
 * parameters, counted by a static counter.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.utils.ActivityUtils;
import org.elviro.rastreamentoveicular.utils.LocationUtils;
import org.elviro.rastreamentoveicular.utils.TelefoneUtils;

public class FragmentSobre extends Fragment {
    /**
     * Static, so the tap count is shared by every instance of this fragment and survives the view
     * being rebuilt; only the user-name click handler reads or changes it.
     */
    public static int CONTADOR_CLICKEASTER = 0;

    /**
     * Set in onAttach and replaced in onDetach; onCreateView dereferences it without a null check.
     */
    private AppCompatActivity mActivity;
    private final TelefoneUtils telefoneUtils = new TelefoneUtils();
    private SessaoMobile sessaoMobile;
    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stays null when no inflater is given, and that null is what gets returned.
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.fragment_informacoes, container, false);
            LocationUtils locationUtils = LocationUtils.getInstance(mActivity);
            sessaoMobile = sessaoMobileDAO.get();

            // Left empty when the package lookup throws, so the version label then shows nothing.
            String versionName = "";
            try {
                versionName = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            final TextView usuario = view.findViewById(R.id.usuario);
            final TextView versao = view.findViewById(R.id.versao);
            final TextView codigoMobile = view.findViewById(R.id.codigo_mobile);
            final TextView aplicacao = view.findViewById(R.id.aplicacao);
            final TextView urlPortal = view.findViewById(R.id.url_portal);
            final TextView placaSmartfone = view.findViewById(R.id.placa_smartfone);
            final TextView dispositivoSmartfone = view.findViewById(R.id.dispositivo_smartfone);
            final TextView statusInternet = view.findViewById(R.id.status_internet);
            final TextView statusLocalizacao = view.findViewById(R.id.status_localizacao);
            TextView ajudaSuporte = view.findViewById(R.id.ajuda_suporte);
            TextView politicaPrivacidade = view.findViewById(R.id.politica_privacidade);

            // The toolbar belongs to the host activity's layout, not this fragment's view; its
            // title is set whether or not the session is valid.
            Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
            TextView title = toolbar.findViewById(R.id.titleToolbar);
            title.setText(getString(R.string.txt_view_fragment_info_title));

            // With no valid session, the labels keep whatever the layout defines and no click
            // listeners are attached.
            if (ApplicationUtils.getInstance().getSecurityUtils().isValidSession(sessaoMobile)) {


                usuario.setText(sessaoMobile.getUsuarioDados().getUsuario());
                usuario.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView textView = (TextView) view;

                        // Checked before the increment, so from zero the alert first opens on the
                        // sixth tap. The reset to zero below is followed by the increment to one,
                        // so each later alert needs five more taps.
                        if (CONTADOR_CLICKEASTER > 4) {

                            String textToSetAlert = "";
                            // Re-reads the session if the field is null when the tap happens.
                            if (sessaoMobile == null) {
                                sessaoMobile = sessaoMobileDAO.get();
                            }

                            if (sessaoMobile != null) {

                                //Dados do servidor(Portal)
                                if (textView.getText().equals("system")) {
                                    if (sessaoMobile.getPortalDados() != null) {
                                        textToSetAlert = " -- Dados do Portal -- \n" + sessaoMobile.getToken() + "\n";
                                        textToSetAlert = textToSetAlert.concat("ID: " + sessaoMobile.getPortalDados().getId() + "\n");
                                        textToSetAlert = textToSetAlert.concat("ID Espelho: " + sessaoMobile.getPortalDados().getAppIdEspelho() + "\n");
                                        textToSetAlert = textToSetAlert.concat("Servidor: " + sessaoMobile.getPortalDados().getRestIp() + ":" + sessaoMobile.getPortalDados().getRestPorta() + "\n");
                                    } else {
                                        textToSetAlert = "Sem dados do Portal\n";
                                    }
                                }

                                // The parameters section is appended whatever the user name is.
                                textToSetAlert = textToSetAlert.concat("-- Parametros -- \n");

                                if (sessaoMobile.getPortalDados() != null) {
                                    if (sessaoMobile.getPortalDados().getPortalParametrosList() != null && !sessaoMobile.getPortalDados().getPortalParametrosList().isEmpty()) {
                                        // Each parameter adds its key line, then its value
                                        // followed by a blank line. For example, two parameters
                                        // give four text lines, with an empty line after each
                                        // pair.
                                        for (PortalParametros portalParametros : sessaoMobile.getPortalDados().getPortalParametrosList()) {
                                            textToSetAlert = textToSetAlert.concat(portalParametros.getChave() + "\n");
                                            textToSetAlert = textToSetAlert.concat(portalParametros.getValor() + "\n\n");
                                        }
                                    } else {
                                        textToSetAlert = textToSetAlert.concat("Parametros vazios\n");
                                    }
                                } else {
                                    textToSetAlert = textToSetAlert.concat("Sem dados do Portal\n");
                                }

                            } else {
                                // Replaces any earlier text, so with no session the alert shows
                                // only this line.
                                textToSetAlert = "Sem dados do usuario\n";
                            }

                            ActivityUtils.showAlert(getContext(), textToSetAlert, "Dados de Conexão com o Servidor");
                            CONTADOR_CLICKEASTER = 0;

                        }

                        CONTADOR_CLICKEASTER++;
                    }
                });
                versao.setText(versionName);
                codigoMobile.setText(sessaoMobile.getPortalDados().getCodigoMobile());
                aplicacao.setText(String.valueOf(sessaoMobile.getPortalDados().getId()).concat("-").concat(sessaoMobile.getPortalDados().getNome()));
                urlPortal.setText(sessaoMobile.getPortalDados().getUrl());
                // Falls back to the "not tracked" string when there is no tracked smartphone or it
                // has no plate.
                placaSmartfone.setText(sessaoMobile.getRastreioSmartphone() != null && sessaoMobile.getRastreioSmartphone().getPlaca() != null ? sessaoMobile.getRastreioSmartphone().getPlaca() : mActivity.getString(R.string.txt_view_fragment_sobre_not_tracked));
                statusInternet.setText(ApplicationUtils.getInstance().getNetworkUtils().getNetworkConnection());
                statusLocalizacao.setText(locationUtils.getLocationModeName(mActivity));
                dispositivoSmartfone.setText(telefoneUtils.getImei());
                // Both links fire an ACTION_VIEW intent with a fixed address, leaving the choice
                // of app to the system.
                ajudaSuporte.setOnClickListener(v -> {
                    String url = "https://www.vendor-site.example/contato";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                });
                politicaPrivacidade.setOnClickListener(v -> {
                    String url = "https://www.vendor-site.example/rastreamento-veicular/politica_privacidade";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                });
            }
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The field is repointed to the activity held by ApplicationUtils instead of being
        // cleared.
        mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast assumes the host is an AppCompatActivity; any other host throws
        // ClassCastException here.
        mActivity = (AppCompatActivity) activity;
    }

}
