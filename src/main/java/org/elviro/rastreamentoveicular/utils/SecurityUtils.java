/*
 * Provides the session and hashing helpers used before talking to the API. checkToken loads the
 * stored SessaoMobile and uses isValidSession to decide whether there is anything to renew. When
 * the token is within 30 seconds of expiring, it pulls the stored expiration back by that margin,
 * sends a login request with the saved credentials and reports back through a SecurityListener. A
 * refused login stops location tracking and logs the user off, with a dialog when the main
 * activity is showing. toSHA256, getPass and byteArrayToHexString turn strings into uppercase hex
 * digests.
 */
package org.elviro.rastreamentoveicular.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.NetworkResponse;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.elviro.rastreamentoveicular.activity.LoginActivity;
import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.seguranca.LoginRequest;

public class SecurityUtils {

    private static final String TAG = "SecurityUtils";
    /**
     * Safety margin in seconds: the token counts as expired this long before its stored expiration
     * date.
     */
    private static final Integer DESCONTO_EXPIRATION = 30;

    /**
     * The constructor ignores both arguments, and the class keeps no instance fields, so every
     * instance behaves the same.
     */
    public SecurityUtils(Context context, ApplicationUtils utils){}

    /**
     * Hashes the UTF-8 bytes of value with SHA-256 and returns the digest as hex. If the encoding
     * or the algorithm is unavailable, the exception goes to Crashlytics and an empty string comes
     * back instead of null. A null value throws NullPointerException, which is not caught here.
     */
    public synchronized String toSHA256(String value){
        try {
            //Coding
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] bytes = md.digest(value.getBytes("UTF-8"));

            StringBuilder sb = new StringBuilder();
            for (byte mb : bytes) {
                // Masking with 0xFF turns the signed byte into 0–255, and %02X pads it to two
                // uppercase digits, so -1 becomes FF and 10 becomes 0A; a 32-byte digest yields 64
                // characters.
                sb.append(String.format("%02X", 0xFF & mb));
            }

            return sb.toString().toUpperCase();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return "";
    }

    /**
     * Método para validação do token utilizado na comunicação com a API
     * Para cada tentativa de uso da API, verificaremos o tempo de expiração do token
     * Caso seja restantes 30 segundos ou será chamado o Login
     * Caso contrário, o token é válido
     * @param context Necessário para o método alertar
     * @param listener listener responsavel por indicar que a ação foi concluida ou não
     */

    public synchronized void checkToken(Context context, SecurityListener listener){

        // Every branch ends in a listener callback. A missing or incomplete session and a token
        // still far from expiry both count as complete, not as errors.
        SessaoMobileDAOImpl sessaoMobileDAOImpl = new SessaoMobileDAOImpl();
        SessaoMobile sessaoMobile = sessaoMobileDAOImpl.get();

        //Sessão válida?
        if(isValidSession(sessaoMobile)){
            //Token expirado para os próximos 30 segundos?
            if(Calendar.getInstance().getTime().after(new Date(sessaoMobile.getExpirationDate().getTime() - TimeUnit.SECONDS.toMillis(DESCONTO_EXPIRATION)))){
                //Antecipa a expiração do token em 30 segundos
                Date newExpiration = new Date(sessaoMobile.getExpirationDate().getTime() - TimeUnit.SECONDS.toMillis(DESCONTO_EXPIRATION));
                // Example: with expiration 12:10:00, a current time of 12:09:45 is after 12:09:30,
                // so renewal runs and the stored expiration becomes 12:09:30. The write sits
                // inside a Realm transaction because Realm only allows writes within one.
                Realm realm = ApplicationUtils.getInstanceRealm();
                realm.beginTransaction();
                sessaoMobile.setExpirationDate(newExpiration);
                realm.commitTransaction();
                //Efetuando a tentativa de renovação do Token
                Map<String, String> params = new HashMap<>();
                //Token da aplicação para acessar a Controller
                String token = "YOUR_APP_TOKEN";
                params.put("token", token);
                // The saved username and password are sent again, together with the whole session
                // serialised to JSON by the shared Jackson ObjectMapper under "body".
                params.put("usuario", sessaoMobile.getUsuarioDados().getUsuario());
                params.put("senha", sessaoMobile.getUsuarioDados().getSenha());
                try {
                    params.put("body", new JacksonUtils().getObjectMapper().writeValueAsString(sessaoMobile));
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    listener.onErrorCheck();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // The outcome arrives only through the three callbacks: success reports
                // onCompleteCheck, while an error or an unauthorized reply reports onErrorCheck.
                new LoginRequest().sendRequest(params,
                        new RequestNetwork.RequestNetworkSuccessListener() {
                            @Override
                            public void onSuccess(NetworkResponse response) {
                                Log.w(TAG, "Sessao renovada com sucesso");
                                listener.onCompleteCheck();
                            }
                        }, new RequestNetwork.RequestNetworkErrorListener() {
                            @Override
                            public void onError(NetworkResponse response) {
                                Log.e(TAG, "Erro ao renovar token ");
                                listener.onErrorCheck();
                            }
                        }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                            @Override
                            public void onUnathorized(NetworkResponse response) {
                                Log.w(TAG, "Não autorizado");
                                listener.onErrorCheck();
                                //Derruba serviço de rastreio do celular.
                                ApplicationUtils.getInstance().getServiceUtils().stopLocationService();
                                // The alert needs a live activity window, so it is shown only when
                                // the main activity is flagged open and an AppCompatActivity is
                                // registered; otherwise logoff happens with no prompt.
                                if(ApplicationUtils.getInstance().getActivityUtils().getMainActivityIsOpen()
                                        && ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity() != null){
                                    //Aplicativo está aberto, faça logoff
                                    try {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity());
                                        builder.setTitle("Atenção");
                                        // The dialog can't be cancelled, so the only way out is
                                        // the Ok button, which logs off and opens LoginActivity
                                        // using the context passed to checkToken.
                                        builder.setCancelable(false);
                                        builder.setMessage("Credenciais recusadas, por favor, faça login novamente.");
                                        builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                ApplicationUtils.getInstance().getDeviceUtils().logOff();
                                                Intent it = new Intent(context, LoginActivity.class);
                                                context.startActivity(it);
                                            }
                                        });
                                        builder.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                        // If building or showing the dialog fails, the user is
                                        // still logged off, just without the prompt or the move to
                                        // the login screen.
                                        ApplicationUtils.getInstance().getDeviceUtils().logOff();
                                    }
                                }else{
                                    //Aplicativo não está aberto, logoff silencioso
                                    ApplicationUtils.getInstance().getDeviceUtils().logOff();
                                }
                            }
                        }
                );
            }else{
                //Não é necessário atualizar a sessão.
                listener.onCompleteCheck();
            }

        }else{
            Log.w(TAG, "Sessao nula");
            listener.onCompleteCheck();
        }
    }

    /**
     * Método preenchido com os parâmetros que não devem ficar nulos na sessão para que esta seja considerada válida
     * @return true  - Sessão preenchida
     *          false - Sessão incompleta
     */

    public synchronized Boolean isValidSession(SessaoMobile sessaoMobile){
        // Starts true and turns false on any missing piece, so a null session or a null token,
        // expiration date, portal data or user data all give false. checkToken relies on this
        // before it reads the expiration date and user data.
        Boolean validSession = true;
        if(sessaoMobile == null){
            validSession = false;
        }else{
            if(sessaoMobile.getToken() == null) {
                validSession = false;
            }
            if(sessaoMobile.getExpirationDate() == null){
                validSession = false;
            }
            if(sessaoMobile.getPortalDados() == null){
                validSession = false;
            }
            if(sessaoMobile.getUsuarioDados() == null){
                validSession = false;
            }
        }
        return validSession;
    }

    /**
     * Callbacks from checkToken: onCompleteCheck when no renewal is needed or it succeeded, and
     * onErrorCheck when renewal failed or was refused.
     */
    public interface SecurityListener{
        void onCompleteCheck();
        void onErrorCheck();
    }


    /**
     * Lowercase digit table indexed by nibble value in byteArrayToHexString.
     */
    private static String hexDigits="0123456789abcdef";

    /**
     * Returns the uppercase hex MD5 of src's bytes in the platform default charset, unlike
     * toSHA256, which fixes UTF-8. Any failure, including a null src, is reported and returns null
     * rather than an empty string.
     */
    public static String getPass(String src) {
        try {
            MessageDigest md=MessageDigest.getInstance("MD5");
            md.update(src.getBytes());
            byte[] b=md.digest();
            String ret=byteArrayToHexString(b).toUpperCase();
            return ret;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            return null;
        }
    }


    public static String byteArrayToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            // Example: byte -92 masks to 164, giving digits at 164 / 16 = 10 and 164 % 16 = 4, so
            // "a4"; each byte always adds two characters.
            int n = b[i] & 0xff;
            resultSb.append(hexDigits.charAt(n / 16));
            resultSb.append(hexDigits.charAt(n % 16));
        }

        return resultSb.toString();
    }


}
