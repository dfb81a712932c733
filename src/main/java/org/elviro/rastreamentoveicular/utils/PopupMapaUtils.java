/*
 * Builds HTML popup text for map markers from vehicle data (VeiculoMobile, its current position or
 * one entry of its device's position list) and from occurrence data (OcorrenciasMobile), with
 * labels read from the Context's string resources. The public Google Maps builders fill local
 * variables with a "without information" default, overwrite each one whose source value is
 * present, then concatenate a fixed row layout wrapped in literal double-quote characters. The
 * package-private builders write each row directly, use italic fallbacks, and can return
 * caller-supplied content instead of building rows. Free-text values from the model go through
 * escapeHtml, and the plate passed to the onclick handler goes through escapeJsArgument. The fleet
 * row depends on a portal parameter read once per instance, and one date formatter is shared by
 * the instance's calls.
 */
package org.elviro.rastreamentoveicular.utils;

import android.content.Context;

import br.com.grooups.mportal.application.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.logging.Logger;

import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile;
import org.elviro.rastreamentoveicular.model.mobile.OcorrenciasMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;

/**
 * Holds no state beyond its fields, so each instance builds popups on its own; the
 * fleet-permission flag and date formatter belong to the instance, not to a single call.
 */
public class PopupMapaUtils {

    /**
     * Used only by isValidLatLong, which logs a warning for each rejected coordinate.
     */
    private static final Logger logger = Logger.getLogger(PopupMapaUtils.class.getName());
    /**
     * Pattern gives day/month/four-digit year and 24-hour time with seconds, in the device's
     * default locale. SimpleDateFormat keeps mutable parsing and formatting state, so one instance
     * used from several threads at once needs outside coordination.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    /**
     * Must stay declared before ppVisualizarFrota, because Java runs field initializers in
     * declaration order and the next field calls this DAO during construction.
     */
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
    /**
     * Looked up once when the instance is built, so a change to the stored parameter is seen only
     * by instances created afterwards. Both fleet checks show the fleet row only when this is
     * non-null and its value is exactly "1".
     */
    private final PortalParametros ppVisualizarFrota = portalParametrosDAO.findByName("mobile.permissao.visualizar.frota");

    /**
     * Returns the popup for a vehicle's last position as one string that starts and ends with a
     * double-quote character. veiculo must be non-null; its position may be null, in which case
     * every position-based row keeps its default. When mostrarInfo is true, an info icon that
     * calls moveToNextScreen with the plate is appended before the closing quote.
     */
    public String popupLastPositionGoogleMaps(VeiculoMobile veiculo, Boolean mostrarInfo, Context context) {
        StringBuilder s = new StringBuilder();

        // Every text row starts from the resource "without information" string and is replaced
        // only when its source value is present.
        String dataGps = context.getString(R.string.popup_without_information);
        String dataEvento = context.getString(R.string.popup_without_information);
        String dataGtw = context.getString(R.string.popup_without_information);
        // The three numeric rows start at 0.0 and are appended as raw Double text, so an absent
        // position shows "0.0" rather than the "without information" text.
        Double velocidade = 0.0;
        String responsavel = context.getString(R.string.popup_without_information);
        String motorista = context.getString(R.string.popup_without_information);
        String modelo = context.getString(R.string.popup_without_information);
        String cor = context.getString(R.string.popup_without_information);
        String bateriaVeiculo = context.getString(R.string.popup_without_information);
        String bateria = context.getString(R.string.popup_without_information);
        String rpm = context.getString(R.string.popup_without_information);
        String ignicaoIcone = context.getString(R.string.popup_without_information);
        String bloqueioIcone = context.getString(R.string.popup_without_information);
        String odometro = context.getString(R.string.popup_without_information);
        String localizacao = context.getString(R.string.popup_without_information);
        // The default for the coordinate row is the label text itself, which stays in place when
        // no location text exists.
        String latLong = context.getString(R.string.popup_lat_long);

        // Date strings need a non-null position and a non-null, non-empty value; an empty string
        // counts as absent and keeps the default.
        if (veiculo.getPosicaoMobile() != null && !(veiculo.getPosicaoMobile().getDataGPS() == null) && !(veiculo.getPosicaoMobile().getDataGPS().isEmpty())) {
            dataGps = escapeHtml(veiculo.getPosicaoMobile().getDataGPS());
        }
        if (veiculo.getPosicaoMobile() != null && !(veiculo.getPosicaoMobile().getDataEvento() == null) && !(veiculo.getPosicaoMobile().getDataEvento().isEmpty())) {
            dataEvento = escapeHtml(veiculo.getPosicaoMobile().getDataEvento());
        }
        if (veiculo.getPosicaoMobile() != null && !(veiculo.getPosicaoMobile().getDataGtw() == null) && !(veiculo.getPosicaoMobile().getDataGtw().isEmpty())) {
            dataGtw = escapeHtml(veiculo.getPosicaoMobile().getDataGtw());
        }
        // Unlike the text fields, speed, temperature and fuel level are copied without a null
        // check, so a position whose getter returns null leaves the variable null and the row
        // shows the text null.
        if (veiculo.getPosicaoMobile() != null) {
            velocidade = veiculo.getPosicaoMobile().getVelocidade();
        }
        Double temperatura = 0.0;
        if (veiculo.getPosicaoMobile() != null) {
            temperatura = veiculo.getPosicaoMobile().getTemperatura();
        }
        Double nivelCombustivel = 0.0;
        if (veiculo.getPosicaoMobile() != null) {
            nivelCombustivel = veiculo.getPosicaoMobile().getNivelCombustivel();
        }
        if (veiculo.getResponsavel() != null && !(veiculo.getResponsavel().isEmpty())) {
            responsavel = escapeHtml(veiculo.getResponsavel());
        }
        if (veiculo.getPosicaoMobile() != null && !(veiculo.getPosicaoMobile().getMotorista() == null) && !(veiculo.getPosicaoMobile().getMotorista().isEmpty())) {
            motorista = escapeHtml(veiculo.getPosicaoMobile().getMotorista());
        }
        if (veiculo.getModelo() != null && !(veiculo.getModelo().isEmpty())) {
            modelo = escapeHtml(veiculo.getModelo());
        }
        if (veiculo.getCor() != null && !(veiculo.getCor().isEmpty())) {
            cor = escapeHtml(veiculo.getCor());
        }
        if (veiculo.getPosicaoMobile() != null && !(veiculo.getPosicaoMobile().getBateriaVeiculo() == null) && !(veiculo.getPosicaoMobile().getBateriaVeiculo().isEmpty())) {
            bateriaVeiculo = escapeHtml(veiculo.getPosicaoMobile().getBateriaVeiculo());
        }
        if (veiculo.getPosicaoMobile() != null && !(veiculo.getPosicaoMobile().getBateria() == null) && !(veiculo.getPosicaoMobile().getBateria().isEmpty())) {
            bateria = escapeHtml(veiculo.getPosicaoMobile().getBateria());
        }
        // Only null is checked here, and the suffix is added before escaping; for example an RPM
        // of 1500 produces "1500 RPMs".
        if (veiculo.getPosicaoMobile() != null && !(veiculo.getPosicaoMobile().getRpm() == null)) {
            rpm = escapeHtml(veiculo.getPosicaoMobile().getRpm() + " RPMs");
        }
        // Fallback is a fixed Portuguese text, not the resource string used by the other rows. A
        // non-null but empty hour meter is kept as empty text.
        String horimetro = "Sem informação";
        if (veiculo.getPosicaoMobile() != null && !(veiculo.getPosicaoMobile().getHorimetro() == null)) {
            horimetro = escapeHtml(veiculo.getPosicaoMobile().getHorimetro());
        }
        // A status of 0 picks the "off" icon and any other non-null value picks the "on" icon; a
        // null status leaves the default text as the img src.
        if (veiculo.getPosicaoMobile() != null && !(veiculo.getPosicaoMobile().getStatusIgnicao() == null)) {
            if (veiculo.getPosicaoMobile().getStatusIgnicao() == 0) {
                ignicaoIcone = "file:///android_asset/icones_js/ic_ignicao_off.png";
            } else {
                ignicaoIcone = "file:///android_asset/icones_js/ic_ignicao_on.png";
            }
        }
        if (veiculo.getPosicaoMobile() != null && !(veiculo.getPosicaoMobile().getStatusBloqueio() == null)) {
            if (veiculo.getPosicaoMobile().getStatusBloqueio() == 0) {
                bloqueioIcone = "file:///android_asset/icones_js/ic_bloqueio_off.png";
            } else {
                bloqueioIcone = "file:///android_asset/icones_js/ic_bloqueio_on.png";
            }
        }
        if (veiculo.getPosicaoMobile() != null && !(veiculo.getPosicaoMobile().getOdometroStr() == null) && !(veiculo.getPosicaoMobile().getOdometroStr().isEmpty())) {
            odometro = escapeHtml(veiculo.getPosicaoMobile().getOdometroStr());
        }
        // Location and the coordinate pair share the same test: coordinates are shown only when a
        // non-empty location text exists.
        if (veiculo.getPosicaoMobile() != null && !(veiculo.getPosicaoMobile().getLocalizacao() == null) && !(veiculo.getPosicaoMobile().getLocalizacao().isEmpty())) {
            localizacao = escapeHtml(veiculo.getPosicaoMobile().getLocalizacao());
        }
        if (veiculo.getPosicaoMobile() != null && !(veiculo.getPosicaoMobile().getLocalizacao() == null) && !(veiculo.getPosicaoMobile().getLocalizacao().isEmpty())) {
            // Latitude and longitude are joined with "/" using Java's default number-to-text
            // conversion, with no rounding or range check; for example -23.5 and -46.6 give
            // "-23.5/-46.6".
            latLong = veiculo.getPosicaoMobile().getLatitude() + "/" + veiculo.getPosicaoMobile().getLongitude();
        }

        // The leading double-quote character opens the wrapper that the final append closes, in
        // both branches of mostrarInfo.
        s.append("\"" + "<div style='text-align: left;'><strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_position_date) + ": </strong><span class='textSfProRoundedRegular'>" + dataGps + "</span> <br> ");
        s.append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_event_date) + ": </strong><span class='textSfProRoundedRegular'>" + dataEvento + "</span> <br> ");
        s.append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_comunication_date) + ": </strong><span class='textSfProRoundedRegular'>" + dataGtw + "</span> <br>  ");
        s.append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_owner) + ": </strong><span class='textSfProRoundedRegular'>" + responsavel + "</span> <br> ");
        // Speed is concatenated unescaped because it is a Double; with 60.0 the row shows "60.0"
        // and no unit.
        s.append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_speed) + ": </strong><span class='textSfProRoundedRegular'>" + velocidade + "</span> <br> ");
        s.append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_driver) + ": </strong><span class='textSfProRoundedRegular'>" + motorista + "</span> <br> ");
        s.append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_model) + ": </strong><span class='textSfProRoundedRegular'>" + modelo + "</span> <br> ");
        s.append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_color) + ": </strong><span class='textSfProRoundedRegular'>" + cor + "</span> <br> ");
        s.append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_vehicle_battery) + ": </strong><span class='textSfProRoundedRegular'>" + bateriaVeiculo + "</span> <br> ");
        s.append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_device_battery) + ": </strong><span class='textSfProRoundedRegular'>" + bateria + "</span> <br> ");
        s.append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_horimetro) + ": </strong><span class='textSfProRoundedRegular'>" + horimetro + "</span> <br> ");
        // The RPM label is a fixed text rather than a string resource.
        s.append("<strong class='titleSfProRoundedBold'>" + "RPMs" + ": </strong><span class='textSfProRoundedRegular'>" + rpm + "</span> <br> ");
        // Ignition and block rows render the chosen asset path as a 16-pixel image instead of
        // text.
        s.append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_ignition) + ": </strong> <img src='" + ignicaoIcone + "' width='16px' height='16px' /> <br> ");
        s.append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_block) + ": </strong> <img src='" + bloqueioIcone + "' width='16px' height='16px' /> <br> ");
        s.append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_odometer) + ": </strong><span class='textSfProRoundedRegular'>" + odometro + "</span> <br> ");
        s.append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_temperature) + ": </strong><span class='textSfProRoundedRegular'>" + temperatura + "</span> <br> ");
        s.append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_fuel_tank_level) + ": </strong><span class='textSfProRoundedRegular'>" + nivelCombustivel + " </span> <br> ");
        s.append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_location) + ": </strong><span class='textSfProRoundedRegular'>" + localizacao + "</span></div> <br> ");
        s.append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_lat_long) + ": </strong><span class='textSfProRoundedRegular'>" + latLong + "</span></div> <br> ");
        // mostrarInfo is a Boolean unboxed here, so a null argument throws NullPointerException.
        if (mostrarInfo) {
            // The Java literal \\\" writes a backslash followed by a double quote, so the quotes
            // around the plate are escaped inside the surrounding double-quoted text. The plate
            // goes through escapeJsArgument, so only letters and digits reach the handler argument
            // unchanged.
            s.append("<a href='#' style='text-decoration: none;' onclick='moveToNextScreen(\\\"" + escapeJsArgument(veiculo.getPlaca()) + "\\\");'><img src='file:///android_asset/icones_js/info.png' width='20px' height='20px' style='display: block; margin-left: auto; margin-right: auto;' /></a> <br> \"");
        } else {
            // Without the info icon, this closes the double-quote wrapper opened by the first
            // append.
            s.append("\"");
        }

        return s.toString();
    }

    /**
     * Returns the popup for one entry of the device's position list, selected by position, wrapped
     * in double-quote characters like the last-position popup, but with no coordinate row and no
     * info icon. The list itself is not null-checked, and position must be a valid index for it.
     */
    public String popupProaGoogleMaps(Context context, VeiculoMobile veiculo, int position) {
        StringBuilder info = new StringBuilder();

        String dataGps = context.getString(R.string.popup_without_information);
        String dataEvento = context.getString(R.string.popup_without_information);
        String dataGtw = context.getString(R.string.popup_without_information);
        Double velocidade = 0.0;
        String responsavel = context.getString(R.string.popup_without_information);
        String motorista = context.getString(R.string.popup_without_information);
        String modelo = context.getString(R.string.popup_without_information);
        String cor = context.getString(R.string.popup_without_information);
        String bateriaVeiculo = context.getString(R.string.popup_without_information);
        String bateria = context.getString(R.string.popup_without_information);
        String odometro = context.getString(R.string.popup_without_information);
        String rpm = context.getString(R.string.popup_without_information);
        String ignicaoIcone = context.getString(R.string.popup_without_information);
        String bloqueioIcone = context.getString(R.string.popup_without_information);
        String localizacao = context.getString(R.string.popup_without_information);

        // Only the device is checked for null; the list entry is then checked, and every later
        // value is read again through the full getter chain.
        DispositivoMobile dispositivoMobile = veiculo.getDispositivoMobile();
        String horimetro = "Sem informação";
        Double temperatura = 0.0;
        Double nivelCombustivel = 0.0;
        // Every field, including the vehicle-level owner, model and colour, is filled only inside
        // this guard, so a vehicle without a device shows "without information" for all of them.
        if (dispositivoMobile != null && veiculo.getDispositivoMobile().getListPosicaoMobile().get(position) != null) {
            if (veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getDataGPS() != null && !veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getDataGPS().isEmpty()) {
                dataGps = escapeHtml(veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getDataGPS());
            }
            if (veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getDataEvento() != null && !veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getDataEvento().isEmpty()) {
                dataEvento = escapeHtml(veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getDataEvento());
            }
            if (veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getDataGtw() != null && !veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getDataGtw().isEmpty()) {
                dataGtw = escapeHtml(veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getDataGtw());
            }
            // Here the numeric values are null-checked before they are copied, so a null speed,
            // temperature or fuel level keeps 0.0 instead of becoming null.
            if (veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getVelocidade() != null) {
                velocidade = veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getVelocidade();
            }
            if (veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getTemperatura() != null) {
                temperatura = veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getTemperatura();
            }
            if (veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getNivelCombustivel() != null) {
                nivelCombustivel = veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getNivelCombustivel();
            }
            if (veiculo.getResponsavel() != null && !veiculo.getResponsavel().isEmpty()) {
                responsavel = escapeHtml(veiculo.getResponsavel());
            }
            if (veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getMotorista() != null && !veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getMotorista().isEmpty()) {
                motorista = escapeHtml(veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getMotorista());
            }
            if (veiculo.getModelo() != null && !veiculo.getModelo().isEmpty()) {
                modelo = escapeHtml(veiculo.getModelo());
            }
            if (veiculo.getCor() != null && !veiculo.getCor().isEmpty()) {
                cor = escapeHtml(veiculo.getCor());
            }
            if (veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getBateriaVeiculo() != null && !veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getBateriaVeiculo().isEmpty()) {
                bateriaVeiculo = escapeHtml(veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getBateriaVeiculo());
            }
            if (veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getBateria() != null && !veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getBateria().isEmpty()) {
                bateria = escapeHtml(veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getBateria());
            }
            // Hour meter and RPM come from the selected list entry.
            if (veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getHorimetro() != null) {
                horimetro = escapeHtml(veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getHorimetro());
            }
            if (veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getRpm() != null) {
                rpm = escapeHtml(veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getRpm() + " RPMs");
            }
            // A null status keeps the "without information" value. Zero shows the "off" icon,
            // and anything else shows the "on" icon.
            if (veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getStatusIgnicao() != null && (veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getStatusIgnicao() == 0)) {
                ignicaoIcone = "file:///android_asset/icones_js/ic_ignicao_off.png";
            } else if (veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getStatusIgnicao() != null) {
                ignicaoIcone = "file:///android_asset/icones_js/ic_ignicao_on.png";
            }
            if (veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getStatusBloqueio() != null && (veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getStatusBloqueio() == 0)) {
                bloqueioIcone = "file:///android_asset/icones_js/ic_bloqueio_off.png";
            } else if (veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getStatusBloqueio() != null) {
                bloqueioIcone = "file:///android_asset/icones_js/ic_bloqueio_on.png";
            }
            if (veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getOdometroStr() != null && !veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getOdometroStr().isEmpty()) {
                odometro = escapeHtml(veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getOdometroStr());
            }
            if (veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getLocalizacao() != null && !veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getLocalizacao().isEmpty()) {
                localizacao = escapeHtml(veiculo.getDispositivoMobile().getListPosicaoMobile().get(position).getLocalizacao());
            }
        }

        // Row order differs slightly from the last-position popup: RPMs come before the hour
        // meter. The location row closes the div, and the final append closes the double-quote
        // wrapper.
        info.append("\"" + "<div style='text-align: left;'><strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_position_date) + ": </strong><span class='textSfProRoundedRegular'>" + dataGps + "</span> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_event_date) + ": </strong><span class='textSfProRoundedRegular'>" + dataEvento + "</span> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_comunication_date) + ": </strong><span class='textSfProRoundedRegular'>" + dataGtw + "</span> <br>  ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_owner) + ": </strong><span class='textSfProRoundedRegular'>" + responsavel + "</span> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_speed) + ": </strong><span class='textSfProRoundedRegular'>" + velocidade + "</span> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_driver) + ": </strong><span class='textSfProRoundedRegular'>" + motorista + "</span> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_model) + ": </strong><span class='textSfProRoundedRegular'>" + modelo + "</span> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_color) + ": </strong><span class='textSfProRoundedRegular'>" + cor + "</span> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_vehicle_battery) + ": </strong><span class='textSfProRoundedRegular'>" + bateriaVeiculo + "</span> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_device_battery) + ": </strong><span class='textSfProRoundedRegular'>" + bateria + "</span> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + "RPMs" + ": </strong><span class='textSfProRoundedRegular'>" + rpm + "</span> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_horimetro) + ": </strong><span class='textSfProRoundedRegular'>" + horimetro + "</span> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_ignition) + ": </strong> <img src='" + ignicaoIcone + "' width='16px' height='16px' /> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_block) + ": </strong> <img src='" + bloqueioIcone + "' width='16px' height='16px' /> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_odometer) + ": </strong><span class='textSfProRoundedRegular'>" + odometro + "</span> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_temperature) + ": </strong><span class='textSfProRoundedRegular'>" + temperatura + "</span> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_fuel_tank_level) + ": </strong><span class='textSfProRoundedRegular'>" + nivelCombustivel + " </span> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_location) + ": </strong><span class='textSfProRoundedRegular'>" + localizacao + "</span></div> ")
                .append("\"");

        // Convert StringBuilder to String
        return info.toString();
    }

    /**
     * Builds a double-quote-wrapped popup for an occurrence with communication date, event date,
     * plate, event, description and location rows. ocorrencia and its position must be non-null,
     * because the location is read through getPosicaoMobile without a check.
     */
    public String popupNotificationGoogleMaps(Context context, OcorrenciasMobile ocorrencia) {

        StringBuilder info = new StringBuilder();

        String dateTime = context.getString(R.string.popup_without_information);
        String dateTime2 = context.getString(R.string.popup_without_information);
        String placa = context.getString(R.string.popup_without_information);
        String evento = context.getString(R.string.popup_without_information);
        String descricao = context.getString(R.string.popup_without_information);
        String localizacao = context.getString(R.string.popup_without_information);

        // Dates are java objects formatted with the shared instance formatter, not strings, so
        // they are not escaped; a null date keeps the "without information" text.
        if (ocorrencia.getDataOcorrencia() != null) {
            dateTime = sdf.format(ocorrencia.getDataOcorrencia());
        }
        if (ocorrencia.getDataEvento() != null) {
            dateTime2 = sdf.format(ocorrencia.getDataEvento());
        }
        if (ocorrencia.getPlaca() != null && !ocorrencia.getPlaca().isEmpty()) {
            placa = escapeHtml(ocorrencia.getPlaca());
        }
        if (ocorrencia.getEvento() != null && !ocorrencia.getEvento().isEmpty()) {
            evento = escapeHtml(ocorrencia.getEvento());
        }
        if (ocorrencia.getDescricao() != null && !ocorrencia.getDescricao().isEmpty()) {
            descricao = escapeHtml(ocorrencia.getDescricao());
        }
        // Only the location text is null-checked, not the position that holds it.
        if (ocorrencia.getPosicaoMobile().getLocalizacao() != null && !ocorrencia.getPosicaoMobile().getLocalizacao().isEmpty()) {
            localizacao = escapeHtml(ocorrencia.getPosicaoMobile().getLocalizacao());
        }

        // This popup wraps its rows in a div with no text-align style, unlike the vehicle popups.
        info.append("\"" + "<div><strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_comunication_date) + ": </strong><span class='textSfProRoundedRegular'>" + dateTime + "</span> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_event_date) + ": </strong><span class='textSfProRoundedRegular'>" + dateTime2 + "</span> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_plate) + ": </strong><span class='textSfProRoundedRegular'>" + placa + "</span> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_event) + ": </strong><span class='textSfProRoundedRegular'>" + evento + "</span> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_description) + ": </strong><span class='textSfProRoundedRegular'>" + descricao + "</span> <br> ")
                .append("<strong class='titleSfProRoundedBold'>" + context.getString(R.string.popup_location) + ": </strong><span class='textSfProRoundedRegular'>" + localizacao + "</span></div> <br> ")
                .append("\"");

        return info.toString();
    }

    /**
     * LeafletUtils' form: the popup built from the vehicle's fields, with no client layout.
     */
    String popupPosicaoToString(VeiculoMobile veiculo, boolean mostrarInfo, Context context) {
        // Passing null content makes the four-argument form skip its caller-content branch and
        // build every row from the vehicle.
        return popupPosicaoToString(veiculo, mostrarInfo, context, null);
    }

    /**
     * Returns bare HTML with no double-quote wrapper. When popupContent is non-empty, that content
     * replaces all computed rows; otherwise each field gets a bold label and either its value or
     * an italic "without information". The fleet row, coordinate row and info icon follow the
     * field rows.
     */
    String popupPosicaoToString(VeiculoMobile veiculo, boolean mostrarInfo, Context context, String popupContent) {

        StringBuilder s = new StringBuilder();

        // A null or empty popupContent falls through to the field-by-field build below.
        if (popupContent != null && !popupContent.isEmpty()){
            StringBuilder sPopup = new StringBuilder();

            // Caller content is appended as given, without escaping, so it must already be valid
            // HTML.
            sPopup.append(popupContent);
            // The fleet row needs the portal parameter to be present with value exactly "1" and a
            // non-empty fleet on the vehicle; the fleet text itself is escaped.
            if (ppVisualizarFrota != null && ppVisualizarFrota.getValor().equals("1")) {
                if ((veiculo.getFrota() != null) && (!veiculo.getFrota().isEmpty())) {
                    sPopup.append("<br>");
                    sPopup.append("<strong>".concat(context.getString(R.string.popup_frota)).concat(": </strong>"));
                    sPopup.append(escapeHtml(veiculo.getFrota()));
                }
            }

            // In this early-return branch only the fleet row and info icon are added; no
            // coordinate or field rows follow.
            if (mostrarInfo) {
                sPopup.append("<br><div style='text-align: center; margin-top: 10px;'> ");
                // Same handler call as in the Google Maps popup: the escaped plate is enclosed in
                // backslash-escaped quotes inside a single-quoted onclick attribute.
                sPopup.append("<a href='#' onclick='moveToNextScreen(\\\"".concat(escapeJsArgument(veiculo.getPlaca())).concat("\\\");'><img src='file:///android_asset/icones_js/info.png' width='20px' height='20px' /> </a>"));
                sPopup.append("</div>");
            }

            return sPopup.toString();
        }

        // Each row below uses the same pattern: bold label, value or italic fallback, then a line
        // break.
        s.append("<strong>".concat(context.getString(R.string.popup_position_date)).concat(": </strong>"));
        if (veiculo.getPosicaoMobile() == null) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else if (veiculo.getPosicaoMobile().getDataGPS() == null) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else if (veiculo.getPosicaoMobile().getDataGPS().equals("")) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else {
            s.append(escapeHtml(veiculo.getPosicaoMobile().getDataGPS()));
        }
        s.append("<br>");

        s.append("<strong>".concat(context.getString(R.string.popup_event_date)).concat(": </strong>"));
        if ((veiculo.getPosicaoMobile() == null)) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else if (veiculo.getPosicaoMobile().getDataEvento() == null) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else if (veiculo.getPosicaoMobile().getDataEvento().equals("")) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else {
            s.append(escapeHtml(veiculo.getPosicaoMobile().getDataEvento()));
        }
        s.append("<br>");

        // The fallback branch is chosen by testing the GPS date, while the value printed is the
        // gateway date; when the GPS date is present, whatever getDataGtw returns is escaped and
        // shown.
        s.append("<strong>".concat(context.getString(R.string.popup_comunication_date)).concat(": </strong>"));
        if (veiculo.getPosicaoMobile() == null) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else if (veiculo.getPosicaoMobile().getDataGPS() == null) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else if (veiculo.getPosicaoMobile().getDataGPS().equals("")) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else {
            s.append(escapeHtml(veiculo.getPosicaoMobile().getDataGtw()));
        }
        s.append("<br>");

        s.append("<strong>".concat(context.getString(R.string.popup_owner)).concat(": </strong>"));
        if (veiculo.getResponsavel() == null) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else if (veiculo.getResponsavel().equals("")) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else {
            s.append(escapeHtml(veiculo.getResponsavel()));
        }
        s.append("<br>");

        // Speed is appended as a Double with no unit; with a value of 80.0 the row reads "80.0".
        s.append("<strong>".concat(context.getString(R.string.popup_speed)).concat(": </strong>"));
        if ((veiculo.getPosicaoMobile() == null)) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else if ((veiculo.getPosicaoMobile().getVelocidade() == null)) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else if ((veiculo.getPosicaoMobile().getVelocidade().toString().equals(""))) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else {
            s.append(veiculo.getPosicaoMobile().getVelocidade());
        }
        s.append("<br>");

        s.append("<strong>".concat(context.getString(R.string.popup_driver)).concat(": </strong>"));
        if ((veiculo.getPosicaoMobile() == null)) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else if ((veiculo.getPosicaoMobile().getMotorista() == null)) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else if ((veiculo.getPosicaoMobile().getMotorista().equals(""))) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else {
            s.append(escapeHtml(veiculo.getPosicaoMobile().getMotorista()));
        }
        s.append("<br>");

        s.append("<strong>".concat(context.getString(R.string.popup_model)).concat(": </strong>"));
        if (veiculo.getModelo() == null) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else if (veiculo.getModelo().equals("")) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else {
            s.append(escapeHtml(veiculo.getModelo()));
        }
        s.append("<br>");

        s.append("<strong>".concat(context.getString(R.string.popup_color)).concat(": </strong>"));
        if (veiculo.getCor() == null) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else if (veiculo.getCor().equals("")) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else {
            s.append(escapeHtml(veiculo.getCor()));
        }
        s.append("<br>");

        // A non-empty vehicle battery gets " volts" appended after escaping, so "12.6" shows as
        // "12.6 volts". The device battery row below adds no unit.
        s.append("<strong>".concat(context.getString(R.string.popup_vehicle_battery)).concat(": </strong>"));
        if (veiculo.getPosicaoMobile() != null && veiculo.getPosicaoMobile().getBateriaVeiculo() != null && !veiculo.getPosicaoMobile().getBateriaVeiculo().isEmpty()) {
            s.append(escapeHtml(veiculo.getPosicaoMobile().getBateriaVeiculo()).concat(" volts"));
        } else {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        }
        s.append("<br>");

        s.append("<strong>".concat(context.getString(R.string.popup_device_battery)).concat(": </strong>"));
        if (veiculo.getPosicaoMobile() != null && veiculo.getPosicaoMobile().getBateria() != null && !veiculo.getPosicaoMobile().getBateria().isEmpty()) {
            s.append(escapeHtml(veiculo.getPosicaoMobile().getBateria()));
        } else {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        }
        s.append("<br>");

        // Only null is checked, so an empty hour-meter string produces a label followed by
        // nothing.
        s.append("<strong>".concat(context.getString(R.string.popup_horimetro)).concat(": </strong>"));
        if (veiculo.getPosicaoMobile() != null && veiculo.getPosicaoMobile().getHorimetro() != null) {
            s.append(escapeHtml(veiculo.getPosicaoMobile().getHorimetro()));
        } else {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        }
        s.append("<br>");

        // Here RPM is shown without the " RPMs" suffix that the Google Maps popups add.
        s.append("<strong>".concat("RPMs").concat(": </strong>"));
        if (veiculo.getPosicaoMobile() != null && veiculo.getPosicaoMobile().getRpm() != null) {
            s.append(escapeHtml(veiculo.getPosicaoMobile().getRpm()));
        } else {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        }
        s.append("<br>");

        // Missing position or status shows italic text; status 0 shows the "off" icon and any
        // other value the "on" icon.
        s.append("<strong>".concat(context.getString(R.string.popup_ignition)).concat(": </strong>"));
        if ((veiculo.getPosicaoMobile() == null) || (veiculo.getPosicaoMobile().getStatusIgnicao() == null) || (veiculo.getPosicaoMobile().getStatusIgnicao().toString().equals(""))) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else if (veiculo.getPosicaoMobile().getStatusIgnicao() == 0) {
            s.append("<img src='file:///android_asset/icones_js/ic_ignicao_off.png' width='16px' height='16px' />");
        } else {
            s.append("<img src='file:///android_asset/icones_js/ic_ignicao_on.png' width='16px' height='16px'/>");
        }
        s.append("<br>");

        s.append("<strong>".concat(context.getString(R.string.popup_block)).concat(": </strong>"));
        // Same decision as ignition, written with the conditions inverted: present status picks an
        // icon, otherwise the italic fallback.
        if ((veiculo.getPosicaoMobile() != null) && (veiculo.getPosicaoMobile().getStatusBloqueio() != null) && (!veiculo.getPosicaoMobile().getStatusBloqueio().toString().equals(""))) {
            if (veiculo.getPosicaoMobile().getStatusBloqueio() == 0) {
                s.append("<img src='file:///android_asset/icones_js/ic_bloqueio_off.png' width='16px' height='16px' />");
            } else {
                s.append("<img src='file:///android_asset/icones_js/ic_bloqueio_on.png' width='16px' height='16px' >");
            }
        } else {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        }
        s.append("<br>");

        s.append("<strong>".concat(context.getString(R.string.popup_odometer)).concat(": </strong>"));
        if (veiculo.getPosicaoMobile() != null && veiculo.getPosicaoMobile().getOdometroStr() != null && !veiculo.getPosicaoMobile().getOdometroStr().isEmpty()) {
            s.append(escapeHtml(veiculo.getPosicaoMobile().getOdometroStr()));
        } else {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        }
        s.append("<br>");

        // Temperature gets " ºC" appended, so 21.5 shows as "21.5 ºC".
        s.append("<strong>".concat(context.getString(R.string.popup_temperature)).concat(": </strong>"));
        if (veiculo.getPosicaoMobile() != null && veiculo.getPosicaoMobile().getTemperatura() != null) {
            s.append(String.valueOf(veiculo.getPosicaoMobile().getTemperatura()).concat(" ºC"));
        } else {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        }
        s.append("<br>");

        s.append("<strong>".concat(context.getString(R.string.popup_fuel_tank_level)).concat(": </strong>"));
        // A fuel level of exactly 0.0 is treated like a missing value, so 0.0 shows the italic
        // fallback while 37.5 shows "37.5%".
        if (veiculo.getPosicaoMobile() != null && veiculo.getPosicaoMobile().getNivelCombustivel() != null && !(veiculo.getPosicaoMobile().getNivelCombustivel() == 0.0)) {
            s.append(String.valueOf(veiculo.getPosicaoMobile().getNivelCombustivel()).concat("%"));
        } else {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        }
        s.append("<br>");

        s.append("<strong>".concat(context.getString(R.string.popup_location)).concat(": </strong>"));
        // Location is the last field row and has no trailing line break of its own; the fleet row
        // and coordinate row each start with one.
        if (veiculo.getPosicaoMobile() == null || veiculo.getPosicaoMobile().getLocalizacao() == null || veiculo.getPosicaoMobile().getLocalizacao().equals("")) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else {
            s.append(escapeHtml(veiculo.getPosicaoMobile().getLocalizacao()));
        }

        // The fleet row sits between location and coordinates in this layout.
        if (ppVisualizarFrota != null && ppVisualizarFrota.getValor().equals("1")) {
            if ((veiculo.getFrota() != null) && (!veiculo.getFrota().isEmpty())) {
                s.append("<br>");
                s.append("<strong>".concat(context.getString(R.string.popup_frota)).concat(": </strong>"));
                s.append(escapeHtml(veiculo.getFrota()));
            }
        }

        // This line break separates the coordinate row from the location or fleet row before it.
        s.append("<br>");
        s.append("<strong>".concat(context.getString(R.string.popup_lat_long)).concat(": </strong>"));
        // A missing position uses the generic fallback; a present position with null or
        // out-of-range coordinates uses the separate popup_Lat_Long_is_null text.
        if (veiculo.getPosicaoMobile() == null) {
            s.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
        } else if (isValidLatLong(veiculo.getPosicaoMobile().getLatitude(), veiculo.getPosicaoMobile().getLongitude())) {
            // Locale.US keeps "." as the decimal separator on every device, and "%.6f" rounds to
            // six places; for example -23.5505199 becomes "-23.550520".
            String latFormatada = String.format(Locale.US, "%.6f", veiculo.getPosicaoMobile().getLatitude());
            String lonFormatado = String.format(Locale.US, "%.6f", veiculo.getPosicaoMobile().getLongitude());

            s.append(latFormatada);
            s.append(", ");
            s.append(lonFormatado);
        } else {
            s.append("<i>".concat(context.getString(R.string.popup_Lat_Long_is_null)).concat("</i>"));
        }

        // The info icon is the same in both branches of this method, centred under the rows with a
        // top margin.
        if (mostrarInfo) {
            s.append("<br><div style='text-align: center; margin-top: 10px;'> ");
            s.append("<a href='#' onclick='moveToNextScreen(\\\"".concat(escapeJsArgument(veiculo.getPlaca())).concat("\\\");'><img src='file:///android_asset/icones_js/info.png' width='20px' height='20px' /> </a>"));
            s.append("</div>");
        }

        return s.toString();
    }

    /**
     * LeafletUtils' form: the track point's popup built from its fields, with no client layout.
     */
    String popupProa(VeiculoMobile veiculo, int posicao, Context context) {
        // Passing an empty builder makes the five-argument form compute the rows; the info flag is
        // passed as false.
        return popupProa(veiculo, posicao, context, new StringBuilder(), false);
    }

    /**
     * Returns the popup for one entry of the device's position list. If s already holds text, that
     * text is returned unchanged and no fields are read. Otherwise rows are built for the entry at
     * posicao, which must be a valid index, and the device must be non-null.
     */
    String popupProa(VeiculoMobile veiculo, int posicao, Context context, StringBuilder s, Boolean mostrarInfo) {
        // Only non-empty content short-circuits; an empty builder means the popup must be built.
        if (s.toString().isEmpty()) {
            StringBuilder proa = new StringBuilder();

            // This first read of the entry dereferences it directly, so the entry at posicao must
            // be non-null to reach the null checks in the rows below. The camera row is added only
            // when StringAppUtils.checkNull returns a non-empty URL.
            if (!StringAppUtils.checkNull(veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getUrlVideo()).isEmpty()) {
                // The escaped video URL is stored in a data-ponto attribute of an element with
                // class 'abrir-video', styled to look like a link; no href or onclick is set here.
                proa.append("<div style='display: flex; margin-bottom: 5px'><strong>Câmera: </strong> <div class='abrir-video' data-ponto='").append(escapeHtml(veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getUrlVideo())).append("' style='color:blue;text-decoration:underline;'> Ver vídeo</div></div>");
            }
            // The plate row has no fallback: a null plate goes through escapeHtml and appears as
            // the text null.
            proa.append("<strong>".concat(context.getString(R.string.popup_plate)).concat(":</strong> ").concat(escapeHtml(veiculo.getPlaca())));
            proa.append("<br>");

            proa.append("<strong>".concat(context.getString(R.string.popup_position_date)).concat(": </strong>"));
            // A null or empty DataGPS or DataEvento shows "without information".
            if ((veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao) != null) && (veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getDataGPS() != null) && !(veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getDataGPS().isEmpty())) {
                proa.append(escapeHtml(veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getDataGPS()));
            } else {
                proa.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
            }
            proa.append("<br>");

            proa.append("<strong>".concat(context.getString(R.string.popup_event_date)).concat(": </strong>"));
            if ((veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao) != null) && (veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getDataEvento() != null) && !(veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getDataEvento().isEmpty())) {
                proa.append(escapeHtml(veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getDataEvento()));
            } else {
                proa.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
            }
            proa.append("<br>");

            proa.append("<strong>".concat(context.getString(R.string.popup_comunication_date)).concat(": </strong>"));
            // The communication-date row reads the GPS date again, so both rows show the same
            // value for a list entry.
            if ((veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao) != null) && (veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getDataGPS() != null) && !(veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getDataGPS().isEmpty())) {
                proa.append(escapeHtml(veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getDataGPS()));
            } else {
                proa.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
            }
            proa.append("<br>");

            // A null status shows "without information". A non-null one is never empty, so the
            // toString check against "" never fails.
            if ((veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao) != null) && (veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getStatusIgnicao() != null) && !(veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getStatusIgnicao().toString().equals(""))) {
                if (veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getStatusIgnicao() == 0) {
                    proa.append("<strong>".concat(context.getString(R.string.popup_ignition)).concat(":</strong> <img src='file:///android_asset/icones_js/ic_ignicao_off.png' alt='Off' width='16px' height='16px'>"));
                } else {
                    proa.append("<strong>".concat(context.getString(R.string.popup_ignition)).concat(":</strong> <img src='file:///android_asset/icones_js/ic_ignicao_on.png' alt='On' width='16px' height='16px'>"));
                }
            } else {
                proa.append(("<strong>".concat(context.getString(R.string.popup_ignition)).concat(":</strong>")).concat(("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"))));
            }
            proa.append("<br>");

            if ((veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao) != null) && (veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getStatusBloqueio() != null) && !((veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getStatusBloqueio().toString()).equals(""))) {
                if (veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getStatusBloqueio() == 0) {
                    proa.append("<strong>".concat(context.getString(R.string.popup_block)).concat(":</strong> <img src='file:///android_asset/icones_js/ic_bloqueio_off.png' alt='Off' width='16px' height='16px'>"));
                } else {
                    proa.append("<strong>".concat(context.getString(R.string.popup_block)).concat(":</strong> <img src='file:///android_asset/icones_js/ic_bloqueio_on.png' alt='On' width='16px' height='16px'>"));
                }
            } else {
                proa.append(("<strong>".concat(context.getString(R.string.popup_block)).concat(":</strong>")).concat(("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"))));
            }
            proa.append("<br>");

            // Speed rows for list entries get a " km/h" suffix, so 45.0 shows as "45.0 km/h".
            proa.append("<strong>".concat(context.getString(R.string.popup_speed)).concat(":</strong> "));
            if ((veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao) != null) && (veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getVelocidade() != null)) {
                proa.append(String.valueOf(veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getVelocidade()).concat(" km/h"));
            } else {
                proa.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
            }
            proa.append("<br>");

            proa.append("<strong>".concat(context.getString(R.string.popup_driver)).concat(":</strong> "));
            if ((veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao) != null) && (veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getMotorista() != null) && !(veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getMotorista().isEmpty())) {
                proa.append(escapeHtml(veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getMotorista()));
            } else {
                proa.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
            }
            proa.append("<br>");

            // This row also null-checks the list itself before indexing it.
            proa.append("<strong>".concat(context.getString(R.string.popup_odometer)).concat(": </strong>"));
            if ((veiculo.getDispositivoMobile().getListPosicaoMobile() != null) && (veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao) != null) && (veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getOdometroStr() != null) && !(veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getOdometroStr().isEmpty())) {
                proa.append(escapeHtml(veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getOdometroStr()));
            } else {
                proa.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
            }
            proa.append("<br>");

            proa.append("<strong>".concat(context.getString(R.string.popup_temperature)).concat(": </strong>"));
            if ((veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao) != null) && (veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getTemperatura() != null)) {
                proa.append(String.valueOf(veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getTemperatura()).concat(" ºC"));
            } else {
                proa.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
            }
            proa.append("<br>");

            proa.append("<strong>".concat(context.getString(R.string.popup_fuel_tank_level)).concat(": </strong>"));
            // The list is checked but the entry is dereferenced without a check. As with the
            // current-position popup, a fuel level of 0.0 shows the italic fallback.
            if ((veiculo.getDispositivoMobile().getListPosicaoMobile() != null) && (veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getNivelCombustivel() != null) && !(veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getNivelCombustivel() == 0.0)) {
                proa.append(String.valueOf(veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getNivelCombustivel()).concat("%"));
            } else {
                proa.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
            }
            proa.append("<br>");

            // Location is the last row and ends without a line break; no coordinate or fleet row
            // is added for list entries.
            proa.append("<strong>".concat(context.getString(R.string.popup_location)).concat(":</strong> "));
            if ((veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao) != null) && (veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getLocalizacao() != null) && !(veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getLocalizacao().isEmpty())) {
                proa.append(escapeHtml(veiculo.getDispositivoMobile().getListPosicaoMobile().get(posicao).getLocalizacao()));
            } else {
                proa.append("<i>".concat(context.getString(R.string.popup_without_information)).concat("</i>"));
            }

            return proa.toString();
        } else {
            // Caller-supplied content is returned unchanged, with no escaping or added rows.
            return s.toString();
        }
    }

    /**
     * Builds the same six occurrence rows as popupNotificationGoogleMaps, but as bare HTML with no
     * wrapper div or double quotes, and with a literal Portuguese italic fallback instead of the
     * resource string. ocorrencia and its position must be non-null.
     */
    public String popupNotificacaoAncora(Context context, OcorrenciasMobile ocorrencia) {

        StringBuilder info = new StringBuilder();

        // A local formatter with the same pattern shadows the field, so this method does not share
        // formatter state with other calls.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        info.append("<strong>".concat(context.getString(R.string.popup_comunication_date)).concat(": </strong>"));
        if (ocorrencia.getDataOcorrencia() != null) {
            info.append(sdf.format(ocorrencia.getDataOcorrencia()));
        } else {
            // Every fallback in this method is this fixed Portuguese text, regardless of the
            // device language.
            info.append("<i>Sem informação</i>");
        }
        info.append("<br>");

        info.append("<strong>".concat(context.getString(R.string.popup_event_date)).concat(": </strong>"));
        if (ocorrencia.getDataEvento() != null) {
            info.append(sdf.format(ocorrencia.getDataEvento()));
        } else {
            info.append("<i>Sem informação</i>");
        }
        info.append("<br>");

        info.append("<strong>".concat(context.getString(R.string.popup_plate)).concat(": </strong>"));
        if (ocorrencia.getPlaca() != null && !ocorrencia.getPlaca().isEmpty()) {
            info.append(escapeHtml(ocorrencia.getPlaca()));
        } else {
            info.append("<i>Sem informação</i>");
        }
        info.append("<br>");

        info.append("<strong>".concat(context.getString(R.string.popup_event)).concat(": </strong>"));
        if (ocorrencia.getEvento() != null && !ocorrencia.getEvento().isEmpty()) {
            info.append(escapeHtml(ocorrencia.getEvento()));
        } else {
            info.append("<i>Sem informação</i>");
        }
        info.append("<br>");

        info.append("<strong>".concat(context.getString(R.string.popup_description)).concat(": </strong>"));
        if (ocorrencia.getDescricao() != null && !ocorrencia.getDescricao().isEmpty()) {
            info.append(escapeHtml(ocorrencia.getDescricao()));
        } else {
            info.append("<i>Sem informação</i>");
        }
        info.append("<br>");

        info.append("<strong>".concat(context.getString(R.string.popup_location)).concat(": </strong>"));
        // Only the location text is null-checked; the position is dereferenced directly.
        if (ocorrencia.getPosicaoMobile().getLocalizacao() != null && !ocorrencia.getPosicaoMobile().getLocalizacao().isEmpty()) {
            info.append(escapeHtml(ocorrencia.getPosicaoMobile().getLocalizacao()));
        } else {
            info.append("<i>Sem informação</i>");
        }

        // The location row is last and has no trailing line break.
        return info.toString();
    }

    /**
     * Escapes a value for HTML text or an attribute by writing each risky character as a decimal
     * numeric reference. For example, '<' becomes "&#60;" and '\'' becomes "&#39;". Quote,
     * backslash and backtick are included because the text also ends up inside quoted strings. A
     * null input becomes the text "null", because String.valueOf is applied first.
     */
    private static String escapeHtml(Object value) {
        // Non-String values such as a numeric hour meter are turned into text first, so digits and
        // a decimal point pass through unchanged.
        String text = String.valueOf(value);
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Characters below 0x20 include tab, newline and carriage return, so a newline becomes
            // "&#10;" instead of breaking the line. Letters outside ASCII are not listed and pass
            // through unchanged.
            if (c == '&' || c == '<' || c == '>' || c == '"' || c == '\'' || c == '\\' || c == '`'
                    || c < 0x20 || c == '\u2028' || c == '\u2029') {
                // Casting the char to int gives its decimal UTF-16 code, which becomes the
                // reference number; for example '&' becomes "&#38;".
                out.append("&#").append((int) c).append(';');
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Encodes a value for use as the handler argument inside the onclick attribute. Every
     * character that is not a letter or digit becomes the fixed prefix "&#92;u" followed by four
     * lowercase hex digits of its UTF-16 code. A null value becomes the text "null", which passes
     * unchanged.
     */
    private static String escapeJsArgument(String value) {
        String text = String.valueOf(value);
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Character.isLetterOrDigit also accepts letters and digits outside ASCII, so a plate
            // with accented letters keeps them as they are.
            if (Character.isLetterOrDigit(c)) {
                out.append(c);
            } else {
                // Spaces and punctuation are encoded too; for example "ABC-1234" becomes
                // "ABC&#92;u002d1234" and a space becomes "&#92;u0020".
                out.append("&#92;u").append(String.format(Locale.US, "%04x", (int) c));
            }
        }
        return out.toString();
    }

    /**
     * Returns true only when both coordinates are non-null and within range; each rejection logs
     * one warning naming the first failing check, and later checks are not run.
     */
    private boolean isValidLatLong(Double latitude, Double longitude) {
        // Null is checked before the range comparisons, which would otherwise throw
        // NullPointerException while unboxing.
        if (latitude == null) {
            logger.warning("Latitude nula.");
            return false;
        }
        if (longitude == null) {
            logger.warning("Longitude nula.");
            return false;
        }
        // Bounds are inclusive: exactly -90 or 90 for latitude and -180 or 180 for longitude are
        // accepted, while 90.0001 is rejected.
        if (latitude < -90.0 || latitude > 90.0) {
            logger.warning("Latitude inválida: " + latitude);
            return false;
        }
        if (longitude < -180.0 || longitude > 180.0) {
            logger.warning("Longitude inválida: " + longitude);
            return false;
        }

        // Reached only after all four checks pass, and the caller then formats both values to six
        // decimals.
        return true;
    }
}
