package org.elviro.rastreamentoveicular.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import br.com.grooups.mportal.application.R;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elviro.rastreamentoveicular.activity.MainOffilneActivity;
import org.elviro.rastreamentoveicular.activity.MobileCodeActivity;
import org.elviro.rastreamentoveicular.adapter.AlarmeDetalheListZonaDaParticaoAdapter;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.constants.Constants;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.fragment.FragmentPainel;
import org.elviro.rastreamentoveicular.model.dto.VinculoIntegracaoVeiculoDto;
import org.elviro.rastreamentoveicular.model.mobile.AlarmeMobile;
import org.elviro.rastreamentoveicular.model.mobile.IntegracaoEmpresa;
import org.elviro.rastreamentoveicular.model.mobile.ParticaoAlarme;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.model.mobile.ZonaAlarme;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.integracao.IntegracaoFindAllRequest;
import org.elviro.rastreamentoveicular.request.integracao.IntegracaoSaveRequest;
import org.elviro.rastreamentoveicular.service.ArmOrDesarmAlarme;

public class DialogUtils {
    /**
     * Session DAO. dialogIntegration's save path calls it again, so that request uses the session
     * as stored at the moment of the click.
     */
    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();
    /**
     * Session snapshot taken once, when this object is built. The arm-all and disarm-all handlers
     * take their token from it, so a token stored later is seen only by a new DialogUtils
     * instance.
     */
    private SessaoMobile sessaoMobile = sessaoMobileDAO.get();
    /**
     * Assigned only when the integration company list arrives in dialogIntegration's success
     * callback. It is null before that.
     */
    private Spinner spnIntegracaoEmpresa;
    /**
     * Set to true when the zone list is shown and to false when the partition list is shown in
     * dialogConfigAllAlarmes.
     */
    private boolean displayedZone = false;
    /**
     * Alarm command service shared by both bulk handlers. They call it from a worker thread, one
     * partition at a time.
     */
    private ArmOrDesarmAlarme armOrDesarmAlarme = new ArmOrDesarmAlarme();
    /**
     * Used by the offline-mode checks in dialogConfigAllAlarmes. dialogOthersOptions declares its
     * own local DAO instead.
     */
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();


    /**
     * The view argument only supplies the builder's context. group is the inflation parent with
     * attachToRoot false, so the inflated view belongs to the dialog and not to group.
     */
    public void dialogNotInternetConection(LayoutInflater myInflater, ViewGroup group, View view) {
        View viewDialog = myInflater.inflate(R.layout.dialog_without_internet, group, false);
        AlertDialog.Builder alertDialog;
        // API 21 and up get the custom dialog theme. Older versions fall back to the builder's
        // default theme. The same split is repeated in most dialogs below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(view.getContext(),
                    R.style.CustomDialogTheme);
        } else {
            alertDialog = new AlertDialog.Builder(view.getContext());
        }
        alertDialog.setView(viewDialog);
        AlertDialog alertDialogWithoutInternet = alertDialog.create();
        // Requested after create but before show, because a window feature can only be requested
        // before the dialog's content is installed.
        alertDialogWithoutInternet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Button btnModeOffline = viewDialog.findViewById(R.id.mode_offline_btn_mode_offline);
        btnModeOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogWithoutInternet.dismiss();
                // The offline activity is started from whichever activity ApplicationUtils
                // currently holds. The notice is dismissed first so it does not stay attached to
                // that screen.
                Intent mainOffilneActivityIntent = new Intent(ApplicationUtils.getInstance().getActivityUtils().
                        getAppCompatActivity(), MainOffilneActivity.class);
                mainOffilneActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().
                        startActivity(mainOffilneActivityIntent);
                // The slide animation has to be set right after startActivity to replace the
                // default transition for that launch.
                ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().
                        overridePendingTransition(R.anim.fab_slide_in_from_left, R.anim.fab_slide_out_to_right);
            }
        });

        // OK only closes the notice and leaves the user on the current screen.
        Button btnWithoutInternetOk = viewDialog.findViewById(R.id.mode_offline_btn_ok);
        btnWithoutInternetOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogWithoutInternet.dismiss();
            }
        });

        alertDialogWithoutInternet.show();
    }

    /**
     * Asks for confirmation before clearing the portal parameters and sending the user back to the
     * mobile-code screen. The context argument is used only to build the MobileCodeActivity
     * intent.
     */
    public void dialogReset(Context context, ParametrosPortalUtils parametrosPortalUtils, View view, LayoutInflater myInflater, ViewGroup group) {
        View viewDialog = myInflater.inflate(R.layout.dialog_reset_app, group, false);
        AlertDialog.Builder alertDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(view.getContext(),
                    R.style.CustomDialogTheme);
        } else {
            alertDialog = new AlertDialog.Builder(view.getContext());
        }
        alertDialog.setView(viewDialog);
        AlertDialog alertDialogReset = alertDialog.create();
        alertDialogReset.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Despite its variable name, this is bound to the layout's cancel id and only closes the
        // dialog.
        Button btnReset = viewDialog.findViewById(R.id.reset_btn_cancel);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogReset.dismiss();
            }
        });

        // This one is bound to the reset id. Its handler dismisses the dialog, clears the
        // parameters, opens MobileCodeActivity and then finishes the held activity, so Back does
        // not return to the old screen.
        Button btnCancel = viewDialog.findViewById(R.id.reset_btn_reset);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogReset.dismiss();
                parametrosPortalUtils.clearParametrosPortal();
                Intent mobileCodeActivityIntent = new Intent(context, MobileCodeActivity.class);
                ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().startActivity(mobileCodeActivityIntent);
                ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().finish();
            }
        });
        alertDialogReset.show();
    }

    /**
     * Vehicle options menu with three rows: open the position in an external app, open the panel
     * fragment, and link an integration company. Portal parameters decide which rows are visible,
     * and night mode decides which icons are used.
     */
    public void dialogOthersOptions(Context context, LayoutInflater myInflater, ViewGroup group, VeiculoMobile veiculoMobile) {
        View viewDialog = myInflater.inflate(R.layout.dialog_veiculo_detalhes_opcoes, group, false);

        // Local DAO that reads the integration and panel flags checked further down.
        PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();

        AlertDialog.Builder alertDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(context,
                    R.style.CustomDialogTheme);
        } else {
            alertDialog = new AlertDialog.Builder(context);
        }
        alertDialog.setView(viewDialog);
        AlertDialog alertDialogDetalhesOutrasOpcoes = alertDialog.create();

        Button btnAbrirFora = viewDialog.findViewById(R.id.outras_opcoes_btn_abrir_fora);
        btnAbrirFora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogDetalhesOutrasOpcoes.dismiss();

                // The open-out dialog replaces this one and receives the same inflater, parent and
                // vehicle.
                dialogOpenOut(context, myInflater, group, veiculoMobile);

            }
        });

        Button btnPainel = viewDialog.findViewById(R.id.outras_opcoes_btn_painel);
        btnPainel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogDetalhesOutrasOpcoes.dismiss();
                // The vehicle is serialized to a JSON String and put under the key
                // "veiculoMobile". FragmentPainel therefore receives text, not the vehicle object
                // itself.
                JacksonUtils jacksonUtils = new JacksonUtils();
                try {
                    Bundle args = new Bundle();
                    args.putSerializable("veiculoMobile", jacksonUtils.getObjectMapper()
                            .writeValueAsString(veiculoMobile));
                    FragmentPainel fragmentPainel = new FragmentPainel();
                    fragmentPainel.setArguments(args);
                    FragmentUtils.changeFragmentContainerBody(ApplicationUtils.getInstance().getActivityUtils().
                            getAppCompatActivity().getSupportFragmentManager(), fragmentPainel, true, "modeOnline");

                } catch (Exception e) {
                    // A serialization or fragment transaction failure is printed and reported to
                    // Crashlytics. The options dialog is already closed, so the user sees no
                    // message.
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

            }
        });

        Button btnIntegration = viewDialog.findViewById(R.id.btn_integration);
        ImageView imgIntegration = viewDialog.findViewById(R.id.img_integration);
        LinearLayout linearIntegration = viewDialog.findViewById(R.id.linear_integration);

        // The integration row appears only when this parameter exists and its value is exactly
        // "1". A missing parameter, "0" or any other value hides the button, the icon and the
        // layout together.
        PortalParametros integracaoEmpresaPortalParametro = portalParametrosDAO.findByName("mobile.permissao.painel.integracao");
        if (integracaoEmpresaPortalParametro != null && integracaoEmpresaPortalParametro.getValor().equals("1")) {
            btnIntegration.setVisibility(View.VISIBLE);
            imgIntegration.setVisibility(View.VISIBLE);
            linearIntegration.setVisibility(View.VISIBLE);
            btnIntegration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The integration dialog is opened before this one is dismissed. Both happen
                    // within the same click.
                    dialogIntegration(context, myInflater, group, veiculoMobile);
                    alertDialogDetalhesOutrasOpcoes.dismiss();
                }
            });
        } else {
            btnIntegration.setVisibility(View.GONE);
            imgIntegration.setVisibility(View.GONE);
            linearIntegration.setVisibility(View.GONE);
        }

        Button btnOutrasOpcoesCancelar = viewDialog.findViewById(R.id.outras_opcoes_btn_cancel);
        btnOutrasOpcoesCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogDetalhesOutrasOpcoes.dismiss();
            }
        });

        ImageView imgOpenOut = viewDialog.findViewById(R.id.img_open_out);
        ImageView imgPainel = viewDialog.findViewById(R.id.outras_opcoes_img_painel);

        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits. UI_MODE_NIGHT_YES
        // selects the white icons for a dark background, and NO or UNDEFINED selects the black
        // ones.
        int nightModeFlags = context.getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            imgOpenOut.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.img_open_out_white, null));
            imgPainel.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.img_painel_white, null));
        } else {
            imgOpenOut.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.img_open_out_black, null));
            imgPainel.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.img_painel_black, null));
        }

        // The panel row is hidden in three cases: API level below 20, no "mobile.menu.painel"
        // parameter, or the value "0". It stays visible only on API 20 and up when the parameter
        // is present with any other value, such as "1".
        PortalParametros menuPainelPortalParametro = portalParametrosDAO.findByName("mobile.menu.painel");
        if (Build.VERSION.SDK_INT < 20) {
            LinearLayout painelLinearLayout = viewDialog.findViewById(R.id.linear_layout_painel_id);
            painelLinearLayout.setVisibility(View.GONE);
            btnPainel.setVisibility(View.GONE);
            imgPainel.setVisibility(View.GONE);
        } else if (menuPainelPortalParametro == null) {
            LinearLayout painelLinearLayout = viewDialog.findViewById(R.id.linear_layout_painel_id);
            painelLinearLayout.setVisibility(View.GONE);
            btnPainel.setVisibility(View.GONE);
            imgPainel.setVisibility(View.GONE);
        } else {
            if (menuPainelPortalParametro.getValor().equals("0")) {
                LinearLayout painelLinearLayout = viewDialog.findViewById(R.id.linear_layout_painel_id);
                painelLinearLayout.setVisibility(View.GONE);
                btnPainel.setVisibility(View.GONE);
                imgPainel.setVisibility(View.GONE);
            }
        }
        // The dialog is shown only after every visibility change, so it opens with its final
        // layout.
        alertDialogDetalhesOutrasOpcoes.show();
    }

    /**
     * Lets the user choose which app opens the vehicle's position. The geo intent is built once,
     * before the buttons are wired, so both choices start from the same URI.
     */
    private void dialogOpenOut(Context context, LayoutInflater myInflater, ViewGroup group, VeiculoMobile veiculoMobile) {
        View viewDialog = myInflater.inflate(R.layout.dialog_veiculo_detalhes_opcao_abrir_fora, group, false);

        Intent mapIntent = getGeoIntent(veiculoMobile);

        AlertDialog.Builder alertDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(context,
                    R.style.CustomDialogTheme);
        } else {
            alertDialog = new AlertDialog.Builder(context);
        }
        alertDialog.setView(viewDialog);

        AlertDialog alertDialogAbrirFora = alertDialog.create();

        Button btnGoogleMaps = viewDialog.findViewById(R.id.opcoes_abrir_btn_google_maps);
        btnGoogleMaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAbrirFora.dismiss();
                // Option 1 makes iniciarIntent target the Google Maps package.
                iniciarIntent(1, mapIntent, context);
            }
        });

        Button btnWaze = viewDialog.findViewById(R.id.opcoes_abrir_btn_waze);
        btnWaze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAbrirFora.dismiss();
                // Option 2 makes iniciarIntent target the com.waze package.
                iniciarIntent(2, mapIntent, context);
            }
        });

        Button btnCancel = viewDialog.findViewById(R.id.opcoes_abrir_btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAbrirFora.dismiss();
            }
        });

        ImageView imgGoogleMaps = viewDialog.findViewById(R.id.img_google_maps);
        ImageView imgWaze = viewDialog.findViewById(R.id.img_waze);

        // Same night-mode test as in the options dialog: white icons on a dark theme, black icons
        // otherwise.
        int nightModeFlags = context.getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;

        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            imgGoogleMaps.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.img_google_maps_white, null));
            imgWaze.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.img_waze_white, null));
        } else {
            imgGoogleMaps.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.img_google_maps_black, null));
            imgWaze.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.img_waze_black, null));
        }
        alertDialogAbrirFora.show();
    }

    /**
     * Starts the chosen app, or that app's store page when it cannot handle the intent. Any op
     * other than 1 or 2 leaves the intent unchanged and lets the system pick a handler.
     */
    public void iniciarIntent(int op, Intent mapIntent, Context context) {
        try {
            switch (op) {
                case 1:
                    boolean checkGoogleMaps = checkApp(mapIntent, "com.google.android.apps.maps");
                    if (checkGoogleMaps) {
                        mapIntent.setPackage("com.google.android.apps.maps");
                    } else {
                        Uri playStoreUri = Uri.parse("market://details?id=com.google.android.apps.maps");
                        mapIntent = new Intent(Intent.ACTION_VIEW, playStoreUri);
                    }
                    break;
                case 2:
                    boolean checkWaze = checkApp(mapIntent, "com.waze");
                    if (checkWaze) {
                        mapIntent.setPackage("com.waze");
                    } else {
                        Uri playStoreUri = Uri.parse("market://details?id=com.waze");
                        mapIntent = new Intent(Intent.ACTION_VIEW, playStoreUri);
                    }
                    break;
            }

            context.startActivity(mapIntent);

        } catch (Exception e) {
            Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().
                    getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                    ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().
                            getString(R.string.snack_open_out_error), Snackbar.LENGTH_LONG);
            snackbar.show();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Asks the held activity's package manager which activities can handle the intent with
     * MATCH_DEFAULT_ONLY. It returns true at the first ResolveInfo whose toString contains name,
     * and false for an empty list. The match is a substring test on that text.
     */
    public boolean checkApp(Intent mapIntent, String name) {
        PackageManager packageManager = ApplicationUtils.getInstance().getActivityUtils().
                getAppCompatActivity().getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(mapIntent,
                PackageManager.MATCH_DEFAULT_ONLY);
        for (int i = 0; activities.size() > i; i++) {
            if (activities.get(i).toString().contains(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: latitude -23.55 and longitude -46.63 give "geo:-23.55,-46.63?q=-23.55,-46.63". The
     * q part repeats the coordinates so the map app places a marker there. The vehicle must have a
     * position object.
     */
    public Intent getGeoIntent(VeiculoMobile veiculoMobile) {
        Uri uri = Uri.parse("geo:" + veiculoMobile.getPosicaoMobile().getLatitude()
                + "," + veiculoMobile.getPosicaoMobile().getLongitude() + "?q=" +
                veiculoMobile.getPosicaoMobile().getLatitude() + "," +
                veiculoMobile.getPosicaoMobile().getLongitude());
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Confirmation dialog before the lock command is sent to the vehicle's device.
     */
    public void dialogLockCommand(Context context, LayoutInflater myInflater, PortalDados portalDados,
                                  ViewGroup group, VeiculoMobile veiculoMobile) {
        View viewDialog = myInflater.inflate(R.layout.dialog_comando_bloqueio, group, false);

        AlertDialog.Builder alertDialog;

        // On older versions the builder takes the inflated view's context, not the context passed
        // in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(context,
                    R.style.CustomDialogTheme);
        } else {
            alertDialog = new AlertDialog.Builder(viewDialog.getContext());
        }
        alertDialog.setView(viewDialog);

        AlertDialog alertDialogBloqueio = alertDialog.create();

        // Example: plate "abc1d23" gives the lock description, a space, then "ABC1D23.". The
        // vehicle's plate must not be null.
        String descBloqueio = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.dialog_lock_command_desc)
                + " " + veiculoMobile.getPlaca().toUpperCase().concat(".");

        TextView txtLinkReset = viewDialog.findViewById(R.id.comando_bloqueio_desc);
        txtLinkReset.setText(descBloqueio);

        Button btnCancelar = viewDialog.findViewById(R.id.comando_bloqueio_btn_cancel);
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBloqueio.dismiss();
            }
        });

        Button btn_bloquear = viewDialog.findViewById(R.id.comando_bloqueio_btn_lock);
        btn_bloquear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBloqueio.dismiss();
                // Sends COMANDO_BLOQUEIO to the device identified by its number string and
                // manufacturer code. ComandosUtils handles the request and reports its result.
                ComandosUtils comandosUtils = new ComandosUtils(context);
                comandosUtils.enviarComando(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(),
                        veiculoMobile.getDispositivoMobile().getNumeroStr(), veiculoMobile.getDispositivoMobile().
                                getFabricanteCodigo(), myInflater, Constants.COMANDO_BLOQUEIO);
            }
        });
        alertDialogBloqueio.show();
    }

    /**
     * Same flow as dialogLockCommand, with the unlock text and COMANDO_DESBLOQUEIO. The view is
     * inflated without a parent, so the layout attributes of its root are not applied.
     */
    public void dialogUnlockCommand(Context context, LayoutInflater myInflater, VeiculoMobile veiculoMobile) {
        View viewDialog = myInflater.inflate(R.layout.dialog_comando_desbloqueio, null);

        AlertDialog.Builder alertDialog;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(context,
                    R.style.CustomDialogTheme);
        } else {
            alertDialog = new AlertDialog.Builder(viewDialog.getContext());
        }
        alertDialog.setView(viewDialog);

        AlertDialog alertDialogBloqueio = alertDialog.create();

        // Built with concat but has the same shape as the lock text. Example: "abc1d23" gives the
        // unlock description, a space, then "ABC1D23.".
        String descBloqueio = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.dialog_unlock_command_desc)
                .concat(" ").concat(veiculoMobile.getPlaca().toUpperCase()).concat(".");

        TextView txtLinkReset = viewDialog.findViewById(R.id.comando_desbloqueio_desc);
        txtLinkReset.setText(descBloqueio);

        Button btnCancelar = viewDialog.findViewById(R.id.comando_desbloqueio_btn_cancel);
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBloqueio.dismiss();
            }
        });

        Button btn_desbloquear = viewDialog.findViewById(R.id.comando_desbloqueio_btn_desbloquear);
        btn_desbloquear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBloqueio.dismiss();
                ComandosUtils comandosUtils = new ComandosUtils(context);
                comandosUtils.enviarComando(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(),
                        veiculoMobile.getDispositivoMobile().getNumeroStr(), veiculoMobile.getDispositivoMobile().getFabricanteCodigo(),
                        myInflater, Constants.COMANDO_DESBLOQUEIO);
            }
        });
        alertDialogBloqueio.show();
    }

    /**
     * Loads the integration companies into a spinner, lets the user pick one and, after a yes,
     * posts a link between that company, the session's application id and the vehicle. The dialog
     * is shown right after the list request is sent, so the spinner fills in only when the
     * response arrives.
     */
    public void dialogIntegration(Context context, LayoutInflater myInflater,
                                  ViewGroup group, VeiculoMobile veiculoMobile) {
        View viewDialog = myInflater.inflate(R.layout.dialog_integration, group, false);
        AlertDialog.Builder alertDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
        } else {
            alertDialog = new AlertDialog.Builder(context);
        }
        alertDialog.setView(viewDialog);
        AlertDialog alertDialogIntegration = alertDialog.create();
        // One-element array so the listener and lambdas can replace the current selection. It
        // starts as a fresh IntegracaoEmpresa, the same kind of object as the placeholder at
        // spinner position 0.
        IntegracaoEmpresa[] selectedIntegracaoEmpresa = {new IntegracaoEmpresa()};
        // Empty header map passed to the list request.
        HashMap<String, String> header = new HashMap<>();
        // Shared failure handler: it shows an error message whose close button also dismisses the
        // integration dialog. The list request's error callback and the parse catch below both
        // call it.
        RequestNetwork.RequestNetworkErrorListener erroIntegracao = networkResponse -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(viewDialog.getContext());
            builder.setMessage(String.valueOf(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.dialog_erro_try_again_later)))
                    .setPositiveButton(String.valueOf(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.btn_to_close)), (dialog, id) -> {
                        dialog.dismiss();
                        alertDialogIntegration.dismiss();
                    });
            builder.create().show();
        };
        new IntegracaoFindAllRequest().sendRequest(header, networkResponse -> {
            // Only REQUEST_OK fills the spinner. Any other status that reaches this callback
            // leaves the spinner empty.
            if (networkResponse.statusCode == RequestNetworkConstants.REQUEST_OK) {
                AppCompatActivity appCompatActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();

                HashMap<Integer, IntegracaoEmpresa> mapIntegracaoEmpresa = new HashMap<>();
                ObjectMapper objectMapper = new ObjectMapper();
                // ACCEPT_SINGLE_VALUE_AS_ARRAY lets a single object under "data" be read as a
                // one-element list.
                objectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
                String result = new String(networkResponse.data);
                List<String> opcoes = new ArrayList<>();
                int positionIndex = 0;
                try {
                    // The response JSON needs a "data" field. If it is missing, get returns null
                    // and toString throws, which goes to the catch and the error message.
                    List<IntegracaoEmpresa> integracaoEmpresas = objectMapper.readValue(
                            objectMapper.readTree(result).get("data").toString(),
                            new TypeReference<List<IntegracaoEmpresa>>() {
                            });
                    System.out.print(integracaoEmpresas);
                    spnIntegracaoEmpresa = viewDialog.findViewById(R.id.spnIntegracaoEmpresa);
                    // The listener looks up the spinner position directly in mapIntegracaoEmpresa,
                    // so the map keys must stay aligned with the indices of opcoes.
                    spnIntegracaoEmpresa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            selectedIntegracaoEmpresa[0] = mapIntegracaoEmpresa.get(position);
                            System.out.println(view + " ---- ----" + position + "-------" + id);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    // Builds the list with a leading placeholder. Companies A and B give opcoes
                    // ["select text", "A", "B"] and map {0: empty, 1: A, 2: B}. The placeholder is
                    // added only when at least one company exists, so an empty list leaves the
                    // spinner empty.
                    for (IntegracaoEmpresa integracaoEmpresa : integracaoEmpresas) {
                        if (opcoes.size() < 1) {
                            opcoes.add(String.valueOf(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().
                                    getString(R.string.dialog_select)));
                            mapIntegracaoEmpresa.put(positionIndex, new IntegracaoEmpresa());
                            positionIndex++;
                        }
                        opcoes.add(integracaoEmpresa.getNome());
                        mapIntegracaoEmpresa.put(positionIndex, integracaoEmpresa);
                        positionIndex++;
                    }
                    // The adapter uses the held activity as its context, and the dropdown rows use
                    // the app's spinner_dropdown_item layout.
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(appCompatActivity, android.R.layout.simple_spinner_item, opcoes);
                    spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    spnIntegracaoEmpresa.setAdapter(spinnerArrayAdapter);
                } catch (Exception e) {
                    // A parse failure goes through the error path and its message.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    erroIntegracao.onError(networkResponse);
                }
            }
        }, erroIntegracao, networkResponse -> {
        });
        // The dialog is shown immediately, and the request callbacks fill it or close it later.
        alertDialogIntegration.show();
        // The wait text is prepared once and reused by the progress dialog on every save.
        SpannableString spannableString = new SpannableString(String.valueOf(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.pd_wait)));
        Button btnOutrasOpcoesCancelarIntegracaoEmpresa = viewDialog.findViewById(R.id.integracao_empresa_btn_cancel);
        btnOutrasOpcoesCancelarIntegracaoEmpresa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogIntegration.dismiss();
            }
        });
        // Save does nothing unless the selected entry has a name. The confirmation's yes starts
        // the save, and its cancel closes both the confirmation and the integration dialog.
        Button btnOutrasOpcoesSalvarIntegracaoEmpresa = viewDialog.findViewById(R.id.integracao_empresa_btn_salvar);
        btnOutrasOpcoesSalvarIntegracaoEmpresa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIntegracaoEmpresa[0].getNome() != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    builder.setMessage(String.valueOf(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.txt_do_you_really_want_to_save_integration_company)))
                            .setPositiveButton(String.valueOf(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.btn_yes)), (dialog, id) -> {
                                ProgressDialog progressDialog = new ProgressDialog(v.getContext());
                                progressDialog.setIndeterminate(true);
                                progressDialog.setCanceledOnTouchOutside(false);
                                progressDialog.setMessage(spannableString);
                                dialog.dismiss();
                                progressDialog.show();
                                // The session is read again here, not taken from the field. Its
                                // portal data id becomes the application id of the link.
                                SessaoMobile sessao = sessaoMobileDAO.get();

                                VinculoIntegracaoVeiculoDto vinculoIntegracaoVeiculoDto = new VinculoIntegracaoVeiculoDto();
                                vinculoIntegracaoVeiculoDto.setIntegrationId(selectedIntegracaoEmpresa[0].getId());
                                vinculoIntegracaoVeiculoDto.setAplicacaoId(sessao.getPortalDados().getId());
                                vinculoIntegracaoVeiculoDto.setVehicleId(veiculoMobile.getId());
                                ObjectMapper objectMapperIntegracaoDTO = new ObjectMapper();
                                // If writing the DTO fails, the trace is printed and the body
                                // stays "", and that empty body is still sent.
                                objectMapperIntegracaoDTO.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);
                                String integraoDTO = "";
                                try {
                                    integraoDTO = objectMapperIntegracaoDTO.writeValueAsString(vinculoIntegracaoVeiculoDto);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                Map<String, String> params = new HashMap<>();
                                // The save request takes the JSON from the "body" entry of params.
                                params.put("body", integraoDTO);
                                IntegracaoSaveRequest integracaoSaveRequest = new IntegracaoSaveRequest();

                                integracaoSaveRequest.sendRequest(params, networkResponse -> {
                                    progressDialog.dismiss();
                                    dialog.dismiss();
                                    // Only REQUEST_CREATED shows the success message, and closing
                                    // it also dismisses the integration dialog. Any other status
                                    // only closes the progress and confirmation dialogs and leaves
                                    // the integration dialog open.
                                    if (networkResponse.statusCode == RequestNetworkConstants.REQUEST_CREATED) {
                                        String result = new String(networkResponse.data);
                                        AlertDialog.Builder builder4 = new AlertDialog.Builder(v.getContext());
                                        builder4.setMessage(String.valueOf(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.dialog_saved_with_success)))
                                                .setPositiveButton(String.valueOf(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.btn_to_close)), (dialogSaved, id4) -> {
                                                    dialogSaved.dismiss();
                                                    alertDialogIntegration.dismiss();
                                                });
                                        builder4.create().show();
                                    }
                                }, networkResponse -> {
                                    // On error, the progress closes and an error message appears.
                                    // Closing that message also ends the integration dialog.
                                    progressDialog.dismiss();
                                    AlertDialog.Builder builder6 = new AlertDialog.Builder(viewDialog.getContext());
                                    builder6.setMessage(String.valueOf(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.dialog_erro_try_again_later)))
                                            .setPositiveButton(String.valueOf(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.btn_to_close)), (dialogError, id5) -> {
                                                dialogError.dismiss();
                                                alertDialogIntegration.dismiss();
                                            });
                                    builder6.create().show();
                                }, networkResponse -> {
                                    // The third callback only closes the progress dialog.
                                    progressDialog.dismiss();
                                });
                            }).setNegativeButton(String.valueOf(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.btn_cancel)), (dialog, id) -> {
                                dialog.dismiss();
                                alertDialogIntegration.dismiss();
                            });
                    builder.create().show();
                }
            }
        });
    }

    /**
     * Bulk alarm dialog: arm every partition, disarm every partition, or switch between the
     * partition and zone lists. It uses the platform android.app.AlertDialog without the custom
     * theme.
     */
    public void dialogConfigAllAlarmes(Context context, SwipeMenuListView swipeMenuListViewZonas,
                                       SwipeMenuListView swipeMenuListViewParticoes,
                                       AlarmeMobile alarmeMobile, ViewGroup group,
                                       LayoutInflater myInflater, Toolbar toolbar, Activity activity,
                                       FragmentActivity fragmentActivity) {
        View viewDialog = myInflater.inflate(R.layout.dialog_alarme_particoes, group, false);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setView(viewDialog);
        android.app.AlertDialog alertDialogZonaOuParticao = builder.create();
        ImageView imgAtivarTodosAlarmes = viewDialog.findViewById(R.id.img_ativar_todos_alarmes);
        ImageView imgDesativarTodosAlarmes = viewDialog.findViewById(R.id.img_desativar_todos_alarmes);
        ImageView imgExibirParticoes = viewDialog.findViewById(R.id.img_exibir_particoes);
        ImageView imgExibirZonas = viewDialog.findViewById(R.id.img_exibir_zonas);
        Button btnArmarTodos = viewDialog.findViewById(R.id.btn_ativar_todos_alarmes);
        Button btnDesarmarTodos = viewDialog.findViewById(R.id.btn_desativar_todos_alarmes);
        Button btnExibirParticoes = viewDialog.findViewById(R.id.btn_exibir_particoes);
        Button btnExibirZonas = viewDialog.findViewById(R.id.btn_Exibir_zonas);

        /* Esconder zona e partições */
        imgExibirZonas.setVisibility(View.GONE);
        imgExibirParticoes.setVisibility(View.GONE);
        // With the zone and partition views gone, only arm all, disarm all and cancel remain
        // visible. The two display listeners below run only if these views are made visible again.
        btnExibirZonas.setVisibility(View.GONE);
        btnExibirParticoes.setVisibility(View.GONE);
        /* Esconder zona e partições */

        Button btnCancelDialogZonaOuParticao = viewDialog.findViewById(R.id.btn_cancel_dialog_alarme);

        // Same night-mode test as elsewhere: white icons when UI_MODE_NIGHT_YES, black icons
        // otherwise.
        int nightModeFlags = context.getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;

        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {

            imgAtivarTodosAlarmes.setImageDrawable(ResourcesCompat.
                    getDrawable(context.getResources(), R.drawable.img_ativar_alarmes_todos_icone_white, null));
            imgDesativarTodosAlarmes.setImageDrawable(ResourcesCompat.
                    getDrawable(context.getResources(), R.drawable.img_desativar_todos_icone_white, null));
            imgExibirParticoes.setImageDrawable(ResourcesCompat.
                    getDrawable(context.getResources(), R.drawable.img_particoes_icone_white, null));
            imgExibirZonas.setImageDrawable(ResourcesCompat.
                    getDrawable(context.getResources(), R.drawable.img_zona_icone_white, null));

        } else {

            imgAtivarTodosAlarmes.setImageDrawable(ResourcesCompat.
                    getDrawable(context.getResources(), R.drawable.img_ativar_alarmes_todos_icone_black, null));
            imgDesativarTodosAlarmes.setImageDrawable(ResourcesCompat.
                    getDrawable(context.getResources(), R.drawable.img_desativar_todos_icone_black, null));
            imgExibirParticoes.setImageDrawable(ResourcesCompat.
                    getDrawable(context.getResources(), R.drawable.img_particoes_icone_black, null));
            imgExibirZonas.setImageDrawable(ResourcesCompat.
                    getDrawable(context.getResources(), R.drawable.img_zona_icone_black, null));

        }

        // With a network, arm all sends the partitions in order on a worker thread. Without one,
        // it follows the offline-mode parameter.
        btnArmarTodos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                    final ProgressDialog progressDialog = new ProgressDialog(context);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setMessage(fragmentActivity.getString(R.string.setting_alarm));
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    // The token comes from the session snapshot taken when this object was built.
                    String token = sessaoMobile.getToken();
                    // One-element arrays let the worker thread pass back the first error and the
                    // partition that caused it to the final UI runnable.
                    String[] retornoError = {""};
                    String[] particaoDesc = {""};
                    // This runnable executes on the UI thread, so the Handler created inside it is
                    // bound to the main looper and can update the dialogs from the worker thread.
                    btnArmarTodos.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.show();
                            Handler handler = new Handler();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // cont counts the partitions started so far. It drives both
                                    // the progress text and the delay.
                                    int cont = 0;
                                    for (ParticaoAlarme p : alarmeMobile.getParticoes()) {
                                        cont++;
                                        int finalCont = cont;
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // With 3 partitions, the text reads the arming
                                                // message followed by "1/3", then "2/3", then "3/3"
                                                // as each command starts.
                                                progressDialog.setMessage(fragmentActivity.getString(R.string.setting_alarm)
                                                        + " " + finalCont + "/" + alarmeMobile.getParticoes().size());
                                            }
                                        });
                                        // Waits 3000 ms before every command after the first.
                                        // Three partitions sleep twice, about 6 s plus command
                                        // time. An interrupt is only printed, and the next command
                                        // still runs.
                                        if (cont > 1) {
                                            try {
                                                Thread.sleep(3000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Runs the command synchronously on the worker thread. An
                                        // empty string means success and any other text is the
                                        // error. The loop stops at the first failure, so the
                                        // remaining partitions are not armed.
                                        retornoError[0] = armOrDesarmAlarme.armarDiretoPorvez(builder.getContext(), myInflater, p, token, alarmeMobile, (FragmentActivity) activity);
                                        if (!retornoError[0].isEmpty()) {
                                            particaoDesc[0] = p.getDescricao();
                                            break;
                                        }
                                    }
                                    // Posted after the loop ends. It closes the progress and this
                                    // dialog on the main thread and, on failure, shows "Desc:
                                    // <partition>. Error: <text>". With no partitions it only
                                    // closes both dialogs.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                            alertDialogZonaOuParticao.dismiss();
                                            if (!retornoError[0].isEmpty()) {
                                                dialogCommandErrorAlarm(myInflater, fragmentActivity,
                                                        fragmentActivity.getString(R.string.txt_error_arming_all_alarms),
                                                        "Desc: " + particaoDesc[0] + ". Error: " + retornoError[0]);
                                            }
                                        }
                                    });
                                }
                            }).start();
                        }
                    });
                } else {
                    // The offline path is skipped while the activity is finishing, so no dialog or
                    // snackbar attaches to a closing window.
                    if (!fragmentActivity.isFinishing()) {
                        try {
                            Map<String, PortalParametros> portalParametroMap = portalParametrosDAO.getPortalParametrosMap();

                            // Only "mobile.modo.offline" with the exact value "1" opens the
                            // no-internet dialog and its offline-mode button. A missing key, a
                            // null or empty value, or any other value shows the white-text
                            // snackbar instead.
                            if (portalParametroMap.containsKey("mobile.modo.offline")) {
                                PortalParametros portalParametrosModoOffline = portalParametroMap.get("mobile.modo.offline");
                                if (portalParametrosModoOffline != null && (portalParametrosModoOffline.getValor() != null &&
                                        portalParametrosModoOffline.getValor().isEmpty() == false && portalParametrosModoOffline.getValor().equals("1"))) {
                                    // The Material library's container id serves as the inflation
                                    // parent, and the coordinatorLayoutMain view supplies the
                                    // dialog's context.
                                    ViewGroup containerDialogNotInternetConnection = fragmentActivity.findViewById(com.google.android.material.R.id.container);
                                    dialogNotInternetConection(fragmentActivity.getLayoutInflater(), containerDialogNotInternetConnection, fragmentActivity.findViewById(R.id.coordinatorLayoutMain));
                                } else {
                                    Snackbar snackbar = Snackbar.make(fragmentActivity.findViewById(R.id.coordinatorLayoutMain),
                                            fragmentActivity.getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                }
                            } else {
                                Snackbar snackbar = Snackbar.make(fragmentActivity.findViewById(R.id.coordinatorLayoutMain),
                                        fragmentActivity.getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            // A DAO or view lookup failure is printed and reported to Crashlytics,
                            // and the user sees no message.
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }
            }
        });
        // Disarm all mirrors arm all: the same 3 s spacing, progress count, stop at the first
        // error and offline handling. It calls desarmarDiretoPorvez and uses the disarm strings
        // instead.
        btnDesarmarTodos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
                    final ProgressDialog progressDialog = new ProgressDialog(context);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setMessage(fragmentActivity.getString(R.string.disarming_alarms));
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    String token = sessaoMobile.getToken();
                    btnDesarmarTodos.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.show();
                            Handler handler = new Handler();
                            // Here the result arrays are created inside the UI runnable, but they
                            // are still new for every click.
                            String[] retornoError = {""};
                            String[] particaoDesc = {""};
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    int cont = 0;
                                    for (ParticaoAlarme p : alarmeMobile.getParticoes()) {
                                        cont++;
                                        int finalCont = cont;
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.setMessage(fragmentActivity.getString(R.string.disarming_alarms)
                                                        + " " + finalCont + "/" + alarmeMobile.getParticoes().size());
                                            }
                                        });
                                        if (cont > 1) {
                                            try {
                                                Thread.sleep(3000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // As with arming, an empty result means success, and the
                                        // first non-empty result ends the loop.
                                        retornoError[0] = armOrDesarmAlarme.desarmarDiretoPorvez(builder.getContext(), myInflater, p, token, alarmeMobile, (FragmentActivity) activity);
                                        if (!retornoError[0].isEmpty()) {
                                            particaoDesc[0] = p.getDescricao();
                                            break;
                                        }
                                    }
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                            alertDialogZonaOuParticao.dismiss();
                                            if (!retornoError[0].isEmpty()) {
                                                dialogCommandErrorAlarm(myInflater, fragmentActivity,
                                                        fragmentActivity.getString(R.string.txt_error_disarming_all_alarms),
                                                        "Desc: " + particaoDesc[0] + ". Error: " + retornoError[0]);
                                            }
                                        }
                                    });
                                }
                            }).start();
                        }
                    });
                } else {
                    if (!fragmentActivity.isFinishing()) {
                        try {
                            Map<String, PortalParametros> portalParametroMap = portalParametrosDAO.getPortalParametrosMap();

                            if (portalParametroMap.containsKey("mobile.modo.offline")) {
                                PortalParametros portalParametrosModoOffline = portalParametroMap.get("mobile.modo.offline");
                                if (portalParametrosModoOffline != null && (portalParametrosModoOffline.getValor() != null &&
                                        portalParametrosModoOffline.getValor().isEmpty() == false && portalParametrosModoOffline.getValor().equals("1"))) {
                                    ViewGroup containerDialogNotInternetConnection = fragmentActivity.findViewById(com.google.android.material.R.id.container);
                                    dialogNotInternetConection(fragmentActivity.getLayoutInflater(), containerDialogNotInternetConnection, fragmentActivity.findViewById(R.id.coordinatorLayoutMain));
                                } else {
                                    Snackbar snackbar = Snackbar.make(fragmentActivity.findViewById(R.id.coordinatorLayoutMain),
                                            fragmentActivity.getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
                                    snackbar.setTextColor(Color.WHITE);
                                    snackbar.show();
                                }
                            } else {
                                Snackbar snackbar = Snackbar.make(fragmentActivity.findViewById(R.id.coordinatorLayoutMain),
                                        fragmentActivity.getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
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
        // Shows the partition list, hides the zone list and clears the zone flag.
        btnExibirParticoes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeMenuListViewParticoes.setVisibility(View.VISIBLE);
                swipeMenuListViewZonas.setVisibility(View.GONE);
                displayedZone = false;
                alertDialogZonaOuParticao.dismiss();
            }
        });
        btnExibirZonas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the zones of every partition, in order, into one RealmList. Partitions
                // with 2 and 3 zones give 5 rows.
                swipeMenuListViewParticoes.setVisibility(View.GONE);
                swipeMenuListViewZonas.setVisibility(View.VISIBLE);
                displayedZone = true;
                RealmList<ZonaAlarme> zonaAlarmes = new RealmList<>();
                for (ParticaoAlarme particaoAlarme : alarmeMobile.getParticoes()) {
                    for (ZonaAlarme zonaAlarme : particaoAlarme.getZonas()) {
                        zonaAlarmes.add(zonaAlarme);
                    }
                }
                // When no zones are found, the toast appears, but the zone list has already been
                // made visible and keeps whatever adapter it had.
                if (zonaAlarmes.size() == 0) {
                    Toast.makeText(context, "Zona não encontrada", Toast.LENGTH_LONG).show();
                } else {
                    // The adapter receives the held activity's fragment manager, the toolbar and
                    // the activity that were passed in.
                    AlarmeDetalheListZonaDaParticaoAdapter alarmeDetalheListParticaoAdapter = new AlarmeDetalheListZonaDaParticaoAdapter(context, zonaAlarmes, ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getSupportFragmentManager(),
                            toolbar, activity);
                    alarmeDetalheListParticaoAdapter.notifyDataSetChanged();
                    swipeMenuListViewZonas.setAdapter(alarmeDetalheListParticaoAdapter);
                }
                alertDialogZonaOuParticao.dismiss();
            }
        });

        btnCancelDialogZonaOuParticao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and leaves both lists as they were.
                alertDialogZonaOuParticao.dismiss();
            }
        });
        alertDialogZonaOuParticao.show();
    }

    /**
     * A Trackerlog portal address was typed: that portal is reached by its mobile code, 16806.
     */
    public void dialogTraker(Context context, LayoutInflater myInflater, ViewGroup group) {
        dialogPortalPorCodigo(context, myInflater, group, "16806");
    }

    /**
     * A SpeedTransfer portal address was typed: that portal is reached by its mobile code, 37401.
     */
    public void dialogSpeedTransfer(Context context, LayoutInflater myInflater, ViewGroup group) {
        dialogPortalPorCodigo(context, myInflater, group, "37401");
    }

    /**
     * Reuses the error layout to tell the user which mobile code to enter instead. The code is
     * passed as the format argument of dialog_portal_by_code_desc. This dialog always uses the
     * custom theme, with no API check.
     */
    private void dialogPortalPorCodigo(Context context, LayoutInflater myInflater, ViewGroup group, String codigoMobile) {
        View viewDialog = myInflater.inflate(R.layout.dialog_erro, group, false);
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.CustomDialogTheme).setView(viewDialog).create();
        ((TextView) viewDialog.findViewById(R.id.title_erro_title)).setText(R.string.dialog_portal_by_code_title);
        ((TextView) viewDialog.findViewById(R.id.title_erro_desc)).setText(context.getString(R.string.dialog_portal_by_code_desc, codigoMobile));
        viewDialog.findViewById(R.id.error_alarme_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Error dialog with a given title and description. The bulk alarm handlers call it from a
     * main-thread post after a failed command.
     */
    public void dialogCommandErrorAlarm(LayoutInflater myInflater, FragmentActivity fragmentActivity, String title, String descricao) {
        View viewDialog = myInflater.inflate(R.layout.dialog_erro, null);
        AlertDialog.Builder alertDialog;
        // On API 21 and up the builder uses the held activity, not fragmentActivity. On older
        // versions it uses the context of the inflater that inflated the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity(),
                    R.style.CustomDialogTheme);
        } else {
            alertDialog = new AlertDialog.Builder(viewDialog.getContext());
        }
        alertDialog.setView(viewDialog);

        AlertDialog alertDialogError = alertDialog.create();

        TextView tvTitulo = viewDialog.findViewById(R.id.title_erro_title);
        TextView tvDescricao = viewDialog.findViewById(R.id.title_erro_desc);
        Button btnAlarmeArmadoOk = viewDialog.findViewById(R.id.error_alarme_btn_ok);

        tvTitulo.setText(title);
        tvDescricao.setText(descricao);

        btnAlarmeArmadoOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogError.dismiss();
            }
        });

        // The title bar is removed before show, which is still early enough for the window feature
        // to take effect.
        alertDialogError.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialogError.show();
    }
}
