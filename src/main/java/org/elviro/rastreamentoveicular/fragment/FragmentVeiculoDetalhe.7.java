package org.elviro.rastreamentoveicular.fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.VeiculosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.VeiculosDAO;
import org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.model.portal.Posicao;
import org.elviro.rastreamentoveicular.request.localizacao.SendPositionEventRequest;
import org.elviro.rastreamentoveicular.utils.FragmentUtils;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;

public class FragmentVeiculoDetalhe extends Fragment {
    private VeiculosDAO veiculosDAO = new VeiculosDAOImpl();
    public static FragmentVeiculoDetalhe fragmentVeiculoDetalhe;
    private SessaoMobile sessaoMobile;
    private VeiculoMobile veiculoMobileMaster;
    private final SendPositionEventRequest sendPositionEventRequest = new SendPositionEventRequest();
    boolean stopAuto = false;
    boolean clearCluster = false;
    boolean modalIsOpenListDevices = false;
    String dataEventForAutoLastPosition;

    /**
     * Builds a portal position from the master vehicle's current position with the given event
     * code and sends it with the session token and device number.
     */
    private void registerPosition(int evento) {
        final ObjectMapper mapper = new ObjectMapper();
        try {
            final PosicaoMobile posicaoMobile = veiculoMobileMaster.getPosicaoMobile();
            final Posicao posicao = new Posicao();
            posicao.setLatitude(posicaoMobile.getLatitude());
            posicao.setLongitude(posicaoMobile.getLongitude());
            // Throws NumberFormatException if the manufacturer code is not an integer; only
            // JsonProcessingException is caught below.
            posicao.setFabricanteid(Integer.parseInt(veiculoMobileMaster.getDispositivoMobile().getFabricanteCodigo()));
            // Gateway, GPS and device dates are all the send time, not the time the position was
            // recorded.
            posicao.setDataGateway(new Date());
            posicao.setDatagps(new Date());
            posicao.setDataEquipamento(new Date());
            posicao.setVelocidade(posicaoMobile.getVelocidade());
            posicao.setProa(posicaoMobile.getProa());
            posicao.setEvento_id(evento);
            // Events 13364 and 13365 force the lock flag to 1 and 0; any other event copies the
            // stored lock status.
            if(evento == 13364)
                posicao.setBloqueador(1); // bloqueado
            else if(evento == 13365)
                posicao.setBloqueador(0); // desbloqueado
            else
                posicao.setBloqueador(posicaoMobile.getStatusBloqueio());
            String bateria = posicaoMobile.getBateria();
            // Battery is sent as the text before the first "%", e.g. "87%" becomes "87"; null,
            // empty or a value without "%" becomes "0.0".
            posicao.setBateria(bateria == null || bateria.isEmpty() ? "0.0" : bateria.contains("%") ?
                            bateria.split("%")[0] : "0.0"
            );
            posicao.setIgnicao(posicaoMobile.getStatusIgnicao());
            Map<String, String> parametersWs = new HashMap<>();
            parametersWs.put("token", sessaoMobile.getToken());
            parametersWs.put("numeroStr", veiculoMobileMaster.getDispositivoMobile().getNumeroStr());
            parametersWs.put("body", mapper.writeValueAsString(posicao));
            // Only success is logged; error and unauthorized responses are ignored.
            sendPositionEventRequest.sendRequest(parametersWs, response -> {
                Log.i("", "OK");
            }, response -> {
                //error
            }, response -> {
                //Unathorized
            });
        } catch (JsonProcessingException e) {
            Log.e("", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * These static helpers forward to the last instance stored in fragmentVeiculoDetalhe and throw
     * NullPointerException if none is set.
     */
    public static void showMessageLockOrUnlock(String message, boolean isLock) {
        fragmentVeiculoDetalhe.showMsgSentCommandLockOrUnlock(message, isLock);
    }

    public static void showSuccessMsg() {
        fragmentVeiculoDetalhe.showMsgSuccess();
    }

    public static void showNoConnectionMsg() {
        fragmentVeiculoDetalhe.showMsgErrorConnection();
    }

    public static void showMsgErroReadBoqueio() {
        fragmentVeiculoDetalhe.showMsgErrorReadComponentLock();
    }

    public static void showMsgErrorSendCommandLockOrUnlock() {
        fragmentVeiculoDetalhe.showMsgErrorSendCommand();
    }

    public void dialogListDevices(Context context, LayoutInflater inflater,
                                  ViewGroup container, String title,
                                  List<DispositivoMobile> listDevices,
                                  AppCompatActivity activityCompat) {

        View view = inflater.inflate(R.layout.dialog_list_devices, container, false);
        int i = 0;
        Map<Integer, DispositivoMobile> mapDispositivo = new HashMap<>();
        // spinner position of the chosen device, null while the placeholder is selected
        Integer[] validSeleted = {null};

        AlertDialog.Builder alertDialog;
        // The custom dialog theme is applied only from API 21 upwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
        }else {
            alertDialog = new AlertDialog.Builder(context);
        }
        // Set before the dialog shows and cleared on dismiss, so other code can tell the device
        // list is open.
        modalIsOpenListDevices = true;
        alertDialog.setOnDismissListener(dialog -> modalIsOpenListDevices = false);
        alertDialog.setView(view);

        AlertDialog alertDialogListDevice = alertDialog.create();

        Spinner spnListDevice = (Spinner) view.findViewById(R.id.spn_list_devices);
        List<String> spinnerArray = new ArrayList<>();
        spnListDevice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so selecting it clears the choice and Verify does
                // nothing.
                validSeleted[0] = position == 0 ? null : position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // An empty device list leaves the spinner with no entries, so Verify can never act.
        for (DispositivoMobile dispositivo : listDevices) {
            if(spinnerArray.size() < 1){
                spinnerArray.add(String.valueOf(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getString(R.string.dialog_select)));
            }
            spinnerArray.add(dispositivo.getFabricanteCodigo() + " - " + dispositivo.getNumero());
            // The first device gets key 1 and each later one key+1, so keys match spinner
            // positions; position 0 is the placeholder added once at 151.
            i = spinnerArray.size() == 1 ? i : i + 1;
            mapDispositivo.put(i, dispositivo);
        }

        final Button cancel = (Button) view.findViewById(R.id.list_devices_btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel also clears stopAuto so automatic updates can resume.
                modalIsOpenListDevices = false;
                stopAuto = false;
                alertDialogListDevice.dismiss();
            }
        });

        final Button verify = (Button) view.findViewById(R.id.list_devices_btn_verify);
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validSeleted[0] != null) {
                    clearCluster = false;
                    JacksonUtils jacksonUtils = new JacksonUtils();
                    try {

                        VeiculoMobile veiculoMobile = veiculoMobileMaster;
                        if(veiculoMobileMaster.getPosicaoMobile().getDataEvento() != null ){
                            // Keeps the first position's event date of the chosen device, read
                            // only when the current vehicle's position has an event date; throws
                            // if that device has no positions.
                            dataEventForAutoLastPosition = mapDispositivo.get(validSeleted[0]).getListPosicaoMobile().get(0).getDataEvento();
                        }
                        // Replaces the device and position on the vehicle object; veiculoMobile
                        // and veiculoMobileMaster are the same reference here.
                        veiculoMobile = veiculosDAO.veiculoMobileSeleted(veiculoMobile, mapDispositivo.get(validSeleted[0]));

                        Fragment fragmentLocal = new FragmentVeiculoDetalhe();
                        Bundle args = new Bundle();
                        try {
                            // The vehicle travels as a JSON string under "veiculoMobile"; if
                            // serialization fails the new fragment is still opened without that
                            // argument.
                            args.putSerializable("veiculoMobile", jacksonUtils.getObjectMapper().writeValueAsString(veiculoMobile));
                        }catch (JsonProcessingException e){
                            System.out.println(e);
                        }catch (Exception e){
                            System.out.println(e);
                        }
                        fragmentLocal.setArguments(args);
                        alertDialogListDevice.dismiss();

                        // The detail screen is rebuilt as a new fragment for the chosen device
                        // rather than updated in place.
                        FragmentUtils.changeFragmentContainerBody(
                                requireActivity().getSupportFragmentManager(), fragmentLocal, true, "modeOnline"
                        );
                    }catch (Exception e){
                        System.out.println("erro aqui -->"+e);
                    }
                }
            }
        });

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activityCompat, android.R.layout.simple_spinner_item, spinnerArray);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spnListDevice.setAdapter(adapter);

        alertDialogListDevice.show();
    }

    /**
     * Uses the device's first position as the vehicle's current one; throws if that list is empty.
     */
    private VeiculoMobile veiculoMobileSeleted(VeiculoMobile veiculoMobile, DispositivoMobile dispositivoMobile){
        veiculoMobile.setDispositivoMobile(dispositivoMobile);
        List<PosicaoMobile> posicaoMobiles = dispositivoMobile.getListPosicaoMobile();
        veiculoMobile.setPosicaoMobile(posicaoMobiles.get(0));
        return veiculoMobile;
    }
}
