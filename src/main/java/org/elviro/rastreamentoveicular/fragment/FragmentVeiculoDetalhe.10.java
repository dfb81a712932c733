package org.elviro.rastreamentoveicular.fragment;
import android.app.Dialog;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.HashMap;
import java.util.Map;
import org.elviro.rastreamentoveicular.model.dto.ObdDTO;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.obd.GetObdRequest;

public class FragmentVeiculoDetalhe extends Fragment {
    private AppCompatActivity mActivity;
    private SessaoMobile sessaoMobile = null;

    /**
     * The session token, plate and device id travel as request headers. Accept-Language follows
     * the device locale: Spanish and English are mapped, and every other language falls back to
     * Portuguese.
     */
    private void getObdRequest(String placa, String deviceId){
        Map<String, String> header = new HashMap<>();
        header.put("token", sessaoMobile.getToken());
        header.put("placa", placa);
        header.put("dispositivo", deviceId);
        Configuration configuration = getContext().getResources().getConfiguration();

        if (configuration.locale.getLanguage().equals("es")) {
            header.put("Accept-Language", "es-Es");
        } else if (configuration.locale.getLanguage().equals("en")) {
            header.put("Accept-Language", "en-Us");
        } else {
            header.put("Accept-Language", "pt-Br");
        }

        GetObdRequest getObdRequest = new GetObdRequest();
        getObdRequest.sendRequest(header, new RequestNetwork.RequestNetworkSuccessListener() {
            @Override
            public void onSuccess(NetworkResponse response) {
                // Only REQUEST_OK shows the modal. Any other status reaching this listener is
                // dropped without a message to the user.
                if(response.statusCode == RequestNetworkConstants.REQUEST_OK){
                    try{
                        ObjectMapper objectMapper = new ObjectMapper();
                        ObdDTO obdDTO = objectMapper.readValue(new String(response.data), new TypeReference<ObdDTO>(){});

                        if(obdDTO != null){
                            String obd = obdDTO.getObd();

                            // An empty OBD string is replaced by the localized "without
                            // information" text, so the modal never opens blank.
                            if(obd.isEmpty()){
                                obd = getString(R.string.popup_without_information);
                            }

                            showModal(obd);
                        }
                    }catch (Exception err){
                        err.printStackTrace();
                    }
                }
            }
        }, new RequestNetwork.RequestNetworkErrorListener() {
            @Override
            public void onError(NetworkResponse response) {
                // A failed request shows the same fallback text as an empty OBD result.
                showModal(getString(R.string.popup_without_information));
            }
        }, new RequestNetwork.RequestNetworkUnathorizedListener() {
            // Unauthorized responses are left unhandled here, so nothing is shown to the user.
            @Override
            public void onUnathorized(NetworkResponse response) {

            }
        });
    }

    private void showModal(String message){
        View view = getLayoutInflater().inflate(R.layout.obdmodal, null);
        ScrollView scrollView = view.findViewById(R.id.scroll_modal_obd);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        TextView textView = view.findViewById(R.id.tv_modal_obd_text);
        System.out.println(message);
        // Html.fromHtml reads the message as markup, so tags in the OBD text or in the fallback
        // string are rendered and not shown literally.
        textView.setText(Html.fromHtml(message));
        // The dialog height steps up with the character count of the raw message, tags included.
        // Lengths 20..149 get 80, 150..299 get 100, 300..449 get 120, 450..749 get 200, and 750 or
        // more get 260.
        if(message.length() < 20){

            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            // Density is cast to int before multiplying, so a 1.5 density becomes 1 and this gives
            // 50 px, not 75. On a 2.75 screen it gives 100.
            params.height = 50 * (int) getResources().getDisplayMetrics().density;
            scrollView.setLayoutParams(params);
        }else if(message.length() > 19 && message.length() < 150){

            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = 80 * (int) getResources().getDisplayMetrics().density;
            scrollView.setLayoutParams(params);
        }else if(message.length() > 149 && message.length() < 300){

            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = 100 * (int) getResources().getDisplayMetrics().density;
            scrollView.setLayoutParams(params);
        }else if(message.length() > 299 && message.length() < 450){

            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = 120 * (int) getResources().getDisplayMetrics().density;
            scrollView.setLayoutParams(params);
        }else if(message.length() > 449 && message.length() < 750){

            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = 200 * (int) getResources().getDisplayMetrics().density;
            scrollView.setLayoutParams(params);
        }else{

            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = 260 * (int) getResources().getDisplayMetrics().density;
            scrollView.setLayoutParams(params);
        }

        // Keeping the scrollbar visible shows that long OBD text continues beyond the fixed height
        // chosen above.
        scrollView.setScrollbarFadingEnabled(false);
        view.findViewById(R.id.btn_close_modal_obd).setOnClickListener((v) -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Calls from JavaScript arrive on a background thread, and dialogs must be built on the UI
     * thread, so the work is posted to the activity.
     */
    @JavascriptInterface
    public void abrirTela(String link){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mostrarBottomSheet(link);
            }
        });
    }

    /**
     * This can also be called from JavaScript directly, and that call skips the hop to the UI
     * thread that abrirTela makes.
     */
    @JavascriptInterface
    public void mostrarBottomSheet(String link) {


        Log.i("", "mostrarBottomSheet >>>> " + link);

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // remove title bar
        dialog.setContentView(R.layout.bottom_sheet_layout);
        dialog.setCancelable(true);

        VideoView videoView = dialog.findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(link));
        // Ativar os controles de reprodução do vídeo
        MediaController mediaController = new MediaController(getContext());
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        // Playback starts only after the stream is prepared, because calling start right after
        // setVideoURI would run before the media is ready.
        videoView.setOnPreparedListener(mp -> {
            videoView.start();
        });

        dialog.show();

    }
}
