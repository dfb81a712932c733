/*
 * Downloads the alarm list and converts each alarm, with its partitions, zones and users, into
 * Realm model objects, then replaces every stored alarm with the result. sendRequest builds the
 * /alarmes/get URL, sends a POST whose headers are the caller's params map, and handles the reply
 * in onResponse. On a successful status it parses the reply into AlarmeMobileDTO, copies each
 * field, deletes the stored alarms and saves the new list, in that order. Conversion also clears
 * "alm-" shared preferences whose timestamp has been overtaken by the alarm's lastInfo.
 */
package org.elviro.rastreamentoveicular.request.alarmes;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.elviro.rastreamentoveicular.dao.impl.AlarmeMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.impl.TipoLinkDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.AlarmeMobileDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoLinkDAO;
import org.elviro.rastreamentoveicular.model.TipoLink;
import org.elviro.rastreamentoveicular.model.dto.AlarmeMobileDTO;
import org.elviro.rastreamentoveicular.model.dto.ParticaoAlarmeDTO;
import org.elviro.rastreamentoveicular.model.mobile.AlarmeMobile;
import org.elviro.rastreamentoveicular.model.mobile.ParticaoAlarme;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.model.mobile.ZonaAlarme;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.RequestNetworkModel;
import org.elviro.rastreamentoveicular.utils.SharedPreferencesUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

public class AlarmeRequest implements RequestNetworkModel {

    private final TipoLinkDAO tipoLinkDAO;
    private final PortalDadosDAO portalDadosDAO;
    private final TipoLinkUtils tipoLinkUtils;
    /**
     * Reads, deletes and saves the stored AlarmeMobile records for the reply callback.
     */
    private final AlarmeMobileDAO alarmeMobileDAO;

    {
        tipoLinkDAO = new TipoLinkDAOImpl();
        portalDadosDAO = new PortalDadosImpl();
        tipoLinkUtils = new TipoLinkUtils();
        alarmeMobileDAO = new AlarmeMobileDAOImpl();
    }

    @Override
    public void sendRequest(Map<String, String> params, RequestNetwork.RequestNetworkSuccessListener successListener,
                            RequestNetwork.RequestNetworkErrorListener errorListener, RequestNetwork.RequestNetworkUnathorizedListener unathorizedListener) {

        String urlRequest;

        TipoLink tipoLink = tipoLinkDAO.getTipoLink();

        // The base URL comes from the stored TipoLink or else from the PortalDados mobile code,
        // which must exist then, or getCodigoMobile raises a NullPointerException.
        if (tipoLink == null) {
            PortalDados portalDados = portalDadosDAO.get();
            urlRequest = tipoLinkUtils.getURLRequestPorCodigoMobile(portalDados.getCodigoMobile());
            urlRequest = urlRequest += "/alarmes/get";
        } else {
            urlRequest = tipoLink.getLink() + "/alarmes/get";
        }

        // Writes the message to the Android log under the tag "error" when both the error and its
        // message are non-null, and does nothing else.
        Response.ErrorListener onError = error -> {
            if (error != null) {
                if (error.getMessage() != null) {
                    error.getMessage();
                    Log.e("error", error.getMessage());
                }
            }
        };

        Response.Listener<NetworkResponse> onResponse = response -> {
            // Other statuses leave the stored alarms as they are.
            if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                // Collects the converted alarms. It is saved only if the whole reply is converted.
                List<AlarmeMobile> alarmes = new ArrayList<>();

                try {

                    ObjectMapper objectMapper = new ObjectMapper();
                    // Jackson will not force access to non-public members, so AlarmeMobileDTO and
                    // ParticaoAlarmeDTO must expose their bound properties publicly.
                    objectMapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);

                    // The bytes are decoded with the platform default charset; malformed JSON
                    // throws and jumps to the outer catch, leaving the stored alarms.
                    List<AlarmeMobileDTO> alarmeMobileDTOList = objectMapper.readValue(new String(response.data), new TypeReference<List<AlarmeMobileDTO>>() {
                    });

                    // A null or empty parsed list skips conversion but not the deletion below, so
                    // an empty reply such as [] removes every stored alarm and saves an empty
                    // list.
                    if (alarmeMobileDTOList != null && !alarmeMobileDTOList.isEmpty()) {
                        for (AlarmeMobileDTO alarmeMobileDTO : alarmeMobileDTOList) {
                            // A new AlarmeMobile is built for each DTO and its scalar fields are
                            // copied one by one, so a field added to both classes must also be
                            // added here.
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

                            // The preference "alm-" plus the alarm number holds a timestamp in
                            // yyyy-MM-dd HH:mm:ss form and is removed once lastInfo is more than
                            // two minutes past it. These removals happen as each alarm is
                            // converted, so a later failure that skips the save still leaves them
                            // removed.
                            if (SharedPreferencesUtils.existPreference("alm-" + alarmeMobileDTO.getNumero())) {

                                String _date = SharedPreferencesUtils.loadPreference("alm-" + alarmeMobileDTO.getNumero());

                                try {
                                    // Both values are parsed with the same pattern in the device's
                                    // default time zone, so only their difference matters.
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                    Date d1 = format.parse(_date);
                                    Date d2 = format.parse(alarmeMobileDTO.getLastInfo());

                                    Calendar d1c = Calendar.getInstance();
                                    d1c.setTime(d1);

                                    // For example, a stored 10:00:00 gives a limit of 10:02:00; a
                                    // lastInfo of 10:02:01 removes the key, while exactly 10:02:00
                                    // is not after the limit and keeps it.
                                    d1c.add(Calendar.MINUTE, 2);

                                    if (d2.after(d1c.getTime())) {
                                        String key = "alm-" + alarmeMobileDTO.getNumero();
                                        SharedPreferencesUtils.removePreference(key);
                                    }

                                } catch (ParseException e) {
                                    // A stored value or lastInfo that does not match the pattern
                                    // removes the key as well.
                                    if (SharedPreferencesUtils.existPreference("alm-" + alarmeMobileDTO.getNumero())) {
                                        String key = "alm-" + alarmeMobileDTO.getNumero();
                                        SharedPreferencesUtils.removePreference(key);
                                    }
                                } catch (Exception e) {
                                    // Any other failure, such as a null lastInfo, which parse
                                    // rejects with an exception, also removes the key; neither
                                    // catch lets the error reach the outer handler, so conversion
                                    // goes on.
                                    if (SharedPreferencesUtils.existPreference("alm-" + alarmeMobileDTO.getNumero())) {
                                        String key = "alm-" + alarmeMobileDTO.getNumero();
                                        SharedPreferencesUtils.removePreference(key);
                                    }
                                }
                            }

                            alarmeMobile.setBateriaExterna(alarmeMobileDTO.getBateriaExterna());
                            alarmeMobile.setSinalGSM(alarmeMobileDTO.getSinalGSM());

                            // Partitions are set only when the DTO has some; otherwise
                            // setParticoes is not called and the field keeps the value of a new
                            // AlarmeMobile.
                            if (alarmeMobileDTO.getParticoesList() != null && !alarmeMobileDTO.getParticoesList().isEmpty()) {
                                RealmList<ParticaoAlarme> particaoAlarmes = new RealmList<>();

                                for (ParticaoAlarmeDTO particaoAlarmeDTO : alarmeMobileDTO.getParticoesList()) {

                                    ParticaoAlarme particaoAlarme = new ParticaoAlarme();
                                    particaoAlarme.setId(particaoAlarmeDTO.getId());
                                    particaoAlarme.setDescricao(particaoAlarmeDTO.getDescricao());
                                    particaoAlarme.setNumero(particaoAlarmeDTO.getNumero());
                                    particaoAlarme.setAlarmArmDisarm(particaoAlarmeDTO.isAlarmArmDisarm());
                                    particaoAlarme.setArmado(particaoAlarmeDTO.isArmado());
                                    particaoAlarme.setViolado(particaoAlarmeDTO.isViolado());

                                    // Zones arrive as a map keyed by Integer; only its values are
                                    // stored, in the iteration order of the map getZonas returns,
                                    // and the keys are dropped.
                                    if (particaoAlarmeDTO.getZonas() != null && !particaoAlarmeDTO.getZonas().isEmpty()) {
                                        RealmList<ZonaAlarme> zonaAlarmes = new RealmList<>();

                                        for (Integer key : particaoAlarmeDTO.getZonas().keySet()) {
                                            zonaAlarmes.add(particaoAlarmeDTO.getZonas().get(key));
                                        }

                                        particaoAlarme.setZonas(zonaAlarmes);
                                    }

                                    particaoAlarmes.add(particaoAlarme);
                                }

                                alarmeMobile.setParticoes(particaoAlarmes);
                            }

                            // The user objects from the DTO list are put into a RealmList as they
                            // are, without conversion.
                            if (alarmeMobileDTO.getUsuariosList() != null && !alarmeMobileDTO.getUsuariosList().isEmpty()) {
                                RealmList usuarioAlarmes = new RealmList<>();

                                usuarioAlarmes.addAll(alarmeMobileDTO.getUsuariosList());

                                alarmeMobile.setUsuarios(usuarioAlarmes);
                            }

                            alarmes.add(alarmeMobile);
                        }
                    }

                    // Stored alarms are deleted only after the reply is fully converted, so an
                    // exception leaves them in place.
                    RealmResults<AlarmeMobile> alarmesSalvos = alarmeMobileDAO.getAll();

                    // Null and empty results are both skipped, so deleteAll is called only with
                    // existing records.
                    if (alarmesSalvos != null) {
                        if (!alarmesSalvos.isEmpty()) {
                            alarmeMobileDAO.deleteAll(alarmesSalvos);
                        }
                    }

                } catch (Exception e) {
                    // The stack trace is printed and nothing else in this callback reports the
                    // failure.
                    e.printStackTrace();
                    return;
                }

                // Runs only when the whole reply was converted.
                alarmeMobileDAO.saveList(alarmes);
            }

        };

        // The params map is returned by getHeaders, so its entries go out as the HTTP headers of
        // the POST.
        RequestNetwork.sendRequest(new RequestNetwork(Request.Method.POST, urlRequest,
                onResponse, onError, successListener, errorListener, unathorizedListener) {
            @Override
            public Map<String, String> getHeaders() {
                return params;
            }
        });
    }
}
