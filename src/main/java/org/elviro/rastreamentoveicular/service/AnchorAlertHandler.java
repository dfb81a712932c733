/*
 * Sends an anchor-violation alert for one plate to the central server and reports the outcome only
 * through logs and Crashlytics. processAnchorViolation checks the network, builds the token and
 * placa parameters and hands them to AncoraCentralAlert, with handleSuccess and handleError as
 * callbacks. A successful reply is read as one VeiculoMobile and logged. A failing reply with
 * status 10 or 403 switches the link through TipoLinkUtils.
 */
package org.elviro.rastreamentoveicular.service;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.ancora.AncoraCentralAlert;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;
import org.elviro.rastreamentoveicular.utils.NetworkUtils;
import org.elviro.rastreamentoveicular.utils.ServiceUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

/**
 * Classe responsável por enviar alerta de violação da âncora para a Central
 */
public class AnchorAlertHandler {

    private final NetworkUtils networkUtils;
    private final ServiceUtils serviceUtils;
    private final SessaoMobileDAO sessaoMobileDAO;
    private final TipoLinkUtils tipoLinkUtils;

    public AnchorAlertHandler(NetworkUtils networkUtils, ServiceUtils serviceUtils, SessaoMobileDAO sessaoMobileDAO,
                              TipoLinkUtils tipoLinkUtils) {
        this.networkUtils = networkUtils;
        this.serviceUtils = serviceUtils;
        this.sessaoMobileDAO = sessaoMobileDAO;
        this.tipoLinkUtils = tipoLinkUtils;
    }

    /**
     * Método responsável por enviar o alerta de violação da âncora para a Central
     */

    public void processAnchorViolation(String token, String placa) {
        // Without an active network the alert is dropped after a warning, and nothing here queues
        // it for a later retry.
        if (!networkUtils.isActiveNetwork()) {
            Log.w("Alerta Central ------>", "Rede Inativa, o alerta falhou.");
            return;
        }
        // The request carries only the session token and the plate, and sendRequest receives the
        // two handlers below as method references.
        Map<String, String> parametros = new HashMap<>();
        parametros.put("token", token);
        parametros.put("placa", placa);
        new AncoraCentralAlert().sendRequest(parametros, this::handleSuccess, this::handleError, null);
    }


    private void handleSuccess(NetworkResponse response) {
        // A response that reaches the success path can still carry a non-OK status; such replies
        // are logged and not parsed.
        if (response.statusCode != RequestNetworkConstants.REQUEST_OK.intValue()) {
            Log.w("AnchorAlert", "Falha na requisição: código HTTP " + response.statusCode + ". Verifique conexão ou permissões.");
            return;
        }
        try {
            // The body is decoded as a single VeiculoMobile. A parse failure, or a null nested
            // device or position while the log line is built, lands in the catch below and is
            // recorded in Crashlytics.
            VeiculoMobile veiculo = new JacksonUtils().getObjectMapper()
                    .readValue(new String(response.data), new TypeReference<VeiculoMobile>() {
                    });
            Log.i("AnchorAlert", "------> ÂNCORA VIOLADA: ------> " +
                    " O veículo: " + veiculo.getPlaca() + " - modelo: " + veiculo.getModelo()
                    + " - dispositivo: " + veiculo.getDispositivoMobile().getNumero() + " - motorista: "
                    + veiculo.getPosicaoMobile().getMotorista() + " - posição: "
                    + veiculo.getPosicaoMobile().getLocalizacao() + ", violou a âncora no dia: "
                    + veiculo.getPosicaoMobile().getDataEvento());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("AnchorAlert", "Falha ao processar resposta da âncora", e);
        }
    }

    private void handleError(NetworkResponse response) {
    // A null response means no HTTP reply arrived, so there is no status code to inspect.
    if (response == null) {
        Log.e("AnchorAlert", "Erro de rede sem resposta");
        return;
    }
    // Statuses 10 and 403 both switch between the default and the contingency link; every other
    // status falls through with no action and no log.
    switch (response.statusCode) {
        case 10:
        case 403:
            tipoLinkUtils.alterLinkDefaultOrContingency();
            Log.e("AnchorAlert", "Erro: falha na comunicação com o servidor principal - Acesso negado");
            break;
    }
}


}
