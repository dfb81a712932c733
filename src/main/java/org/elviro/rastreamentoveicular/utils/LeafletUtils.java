/*
 * Builds Leaflet JavaScript snippets as plain strings for a map page, which the caller evaluates
 * in order. initMapaDefaultConf must run first because it creates the global `map` that every
 * other snippet uses; iconProa declares the heading-arrow icon variables that mapaDetalhesRota
 * names. The detail snippets assign page-level globals (`marker`, `polygon`, `circle`, `group`,
 * `markers`), and limparMapaDetalhes removes them again. Popup HTML comes from a PopupMapaUtils
 * instance, and plates and icon URLs pass through escapeJs before they are placed inside
 * JavaScript string literals.
 */
package org.elviro.rastreamentoveicular.utils;

import android.content.Context;
import com.google.android.material.snackbar.Snackbar;
import android.text.TextUtils;
import android.util.Log;

import br.com.grooups.mportal.application.R;

import io.realm.RealmResults;

import java.util.Date;
import java.util.Random;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoMapaDAO;
import org.elviro.rastreamentoveicular.model.mobile.AncoraMobile;
import org.elviro.rastreamentoveicular.model.mobile.OcorrenciasMobile;
import org.elviro.rastreamentoveicular.model.mobile.TipoMapa;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;

/**
 * Holds no map state on the Java side; every public method returns a new script string built from
 * its arguments.
 */
public class LeafletUtils {

    /**
     * Created once in the constructor and shared by every snippet builder that binds a popup.
     */
    private PopupMapaUtils popupMapaUtils;

    public LeafletUtils() {
        popupMapaUtils = new PopupMapaUtils();
    }

    /**
     * Returns script that defines the four base layers, creates `map` with one of them active, and
     * adds a grouped layer switcher over all four.
     */
    public String initMapaDefaultConf(TipoMapaDAO tipoMapaDAO) {

        StringBuilder sb = new StringBuilder();

        // nextInt(3) yields 0 to 2, so `number` is 1 to 3 and all four layers of one call use the
        // same tiles host number.
        int number =  1 + new Random().nextInt(3);

        sb.append("var basemaps = {Mapa: L.tileLayer('http://tiles".concat(String.valueOf(number))
                .concat(".rastreio.example/map?z={z}&x={x}&y={y}&type=1', {maxZoom: 20, " +
                        "attribution: ''}), " +
                        "OSM: L.tileLayer('http://tiles")
                .concat(String.valueOf(number)).concat(".rastreio.example/map?z={z}&x={x}&y={y}&type=3', {maxZoom: 20, attribution: ''}), " +
                        "Satelite: L.tileLayer('http://tiles")
                .concat(String.valueOf(number)).concat(".rastreio.example/map?z={z}&x={x}&y={y}&type=2', {maxZoom: 20, " +
                        "attribution: ''}), Satelite2: L.tileLayer('http://tiles")
                .concat(String.valueOf(number)).concat(".rastreio.example/map?z={z}&x={x}&y={y}&type=4', {maxZoom: 20, attribution: ''})" +
                        "};"));

        // The stored map type selects the starting layer; a null TipoMapa becomes "" in the switch
        // and falls to the default, as does any unmatched text, so both start on basemaps.Mapa.
        TipoMapa tipoMapa = tipoMapaDAO.getTipoMapa();

        switch (tipoMapa!=null?tipoMapa.getTipo():""){
            case "Mapa":
                sb.append("var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], " +
                        "zoom: 2, layers: [basemaps.Mapa]}); ");
                break;
            case "Satelite":
                sb.append("var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], " +
                        "zoom: " +
                        "2, layers: [basemaps.Satelite]}); ");
                break;
            case "OSM":
                sb.append("var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], " +
                        "zoom: 2, layers: [basemaps.OSM]}); ");
                break;
            case "Satelite2":
                sb.append("var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], " +
                        "zoom: 2, layers: [basemaps.Satelite2]}); ");
                break;
            default:
                sb.append("var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], " +
                        "zoom: 2, layers: [basemaps.Mapa]}); ");
                break;
        }

        // The control is built from the same `basemaps` object, so the user can later switch to
        // any of the four layers whatever layer the map started with.
        sb.append("var layerControl = L.control.groupedLayers(basemaps); ");
        sb.append("map.addControl(layerControl); ");

        return sb.toString();
    }

    /**
     * Declares one green and one red icon variable for each even degree from 0 to 360, which gives
     * 181 angles and 362 variables, named ic_verde_N and ic_vermelho_N; getIconeSeta produces
     * names of this form.
     */
    public String iconProa() {

        StringBuilder sb = new StringBuilder();

        // Odd values of i are skipped, so only even-numbered names exist; getIconeSeta rounds odd
        // headings down to match.
        for (int i=0; i<=360; i++) {
            if (i%2 == 0){
                sb.append(" var ic_verde_".concat(String.valueOf(i))
                        .concat(" = L.icon({iconUrl: 'http://img.rastreio.example/system/img/map/proa/png/verde_")
                        .concat(String.valueOf(i)).concat(".png',iconSize: [20, 20]});"));
                sb.append(" var ic_vermelho_".concat(String.valueOf(i))
                        .concat(" = L.icon({iconUrl: 'http://img.rastreio.example/system/img/map/proa/png/vermelho_")
                        .concat(String.valueOf(i)).concat(".png',iconSize: [20, 20]});"));
            }
        }

        return sb.toString();
    }

    /**
     * Each global is removed only when it is non-null in JavaScript, so running this before any
     * detail view has drawn anything does nothing.
     */
    public String limparMapaDetalhes() {
        return "if(marker != null) {map.removeLayer(marker);} " +
                "if(polygon != null) {map.removeLayer(polygon);} " +
                "if(group != null) {map.removeLayer(group);}"
                        .concat("if(circle != null) {map.removeLayer(circle);} " +
                                "if(group != null) {map.removeLayer(group);} ");
    }

    /**
     * Returns an empty string for a null or empty list; one vehicle gets a single `marker` with
     * its popup open, and two or more get numbered markers placed in a cluster group.
     */
    public String mapaUltimaPosicao(RealmResults<VeiculoMobile> listaVeiculos, Context context, boolean
            animacao) {

        StringBuilder sb = new StringBuilder();

        if(listaVeiculos != null) {

            // The single-vehicle path reuses the global `marker`, so limparMapaDetalhes can remove
            // it later.
            if (listaVeiculos.size() == 1) {

                VeiculoMobile veiculo = listaVeiculos.get(0);

                double latitude = veiculo.getPosicaoMobile().getLatitude();
                double longitude = veiculo.getPosicaoMobile().getLongitude();

                sb.append(
                        "marker = new L.Marker([".concat(String.valueOf(latitude)).concat(",")
                                .concat(String.valueOf(longitude))
                                .concat("],{icon: new L.Icon.Label.Default({ labelText:\"")
                                .concat(labelText(veiculo.getPlaca()))
                );

                // An empty or null type falls back to the default car image; otherwise the type
                // text itself is used as the icon URL.
                if (veiculo.getTipo() != null && !veiculo.getTipo().isEmpty()) {
                    sb.append("\", iconUrl:\"".concat(escapeJs(veiculo.getTipo())));
                } else {
                    sb.append("\", iconUrl:\"".concat("http://img.rastreio.example" +
                            "/system/img/map/point_car_y.png"));
                }

                // The popup text from popupPosicaoToString is placed inside a double-quoted
                // JavaScript string, and openPopup shows it right away.
                sb.append("\", iconSize: new L.Point(30, 30), iconAnchor: new L.Point(0, 0)," +
                        " labelAnchor: new L.Point(-35, 30), labelClassName: 'my-label' }) })" +
                        ".bindPopup(\"".concat(popupMapaUtils.popupPosicaoToString(veiculo, true, context)).concat("\").openPopup(); ")
                );

                sb.append("map.addLayer(marker); ");
                // flyTo animates the move while setView jumps; both use zoom 17.
                if (animacao) {
                    sb.append(" map.flyTo([".concat(String.valueOf(latitude)).concat(",")
                            .concat(String.valueOf(longitude)).concat("], 17);"));
                } else {
                    sb.append(" map.setView([".concat(String.valueOf(latitude)).concat(",")
                            .concat(String.valueOf(longitude)).concat("], 17);"));
                }

            } else {

                // sbg holds the cluster-group creation and sbp the addLayer calls, so both can be
                // emitted after all marker declarations and the group exists before anything is
                // added to it.
                StringBuilder sbg = new StringBuilder();
                StringBuilder sbp = new StringBuilder();

                for (int i = 0; i < listaVeiculos.size(); i++) {
                    VeiculoMobile veiculo = listaVeiculos.get(i);

                    double latitude = veiculo.getPosicaoMobile().getLatitude();
                    double longitude = veiculo.getPosicaoMobile().getLongitude();

                    // Only the last vehicle adds the group creation, map.addLayer and fitBounds,
                    // so each of them appears once; with three vehicles the output is markerp0 to
                    // markerp2, then `group = L.markerClusterGroup()`, three group.addLayer calls,
                    // the map.addLayer call, and fitBounds.
                    if (listaVeiculos.size() - 1 == i) {
                        sb.append("var markerp".concat(String.valueOf(i)).concat(" = new L.Marker([")
                                .concat(String.valueOf(latitude)).concat(",")
                                .concat(String.valueOf(longitude))
                                .concat("],{icon: new L.Icon.Label.Default({ labelText:\"")
                                .concat(labelText(veiculo.getPlaca())));
                        if (veiculo.getTipo() != null && !veiculo.getTipo().isEmpty()) {
                            sb.append("\", iconUrl:\"".concat(escapeJs(veiculo.getTipo())));
                        } else {
                            sb.append("\", iconUrl:\"".concat("http://img.rastreio.example" +
                                    "/system/img/map/point_car_y.png"));
                        }

                        sb.append("\", iconSize: new L.Point(30, 30), iconAnchor: new" +
                                " L.Point" +
                                "(0, 0), labelAnchor: new L.Point(-35, 30), labelClassName: " +
                                "'my-label' }) }).bindPopup(\""
                                .concat(popupMapaUtils.popupPosicaoToString(veiculo, true, context)).concat("\").openPopup(); "));

                        // This addLayer goes into sbp ahead of map.addLayer and fitBounds, so the
                        // last marker joins the group before the map fits to the group's bounds.
                        sbp.append("group.addLayer(markerp".concat(String.valueOf(i)).concat("); "));
                        sbg.append("group = L.markerClusterGroup(); ");
                        sbp.append("map.addLayer(group); ");
                        sbp.append("map.fitBounds(group.getBounds());");
                    } else {
                        // Except for this log line and the group setup, the non-final branch
                        // builds the same marker text as the final one.
                        Log.i("veiculo: ", veiculo.getPlaca());
                        sb.append("var markerp".concat(String.valueOf(i)).concat(" = new L.Marker([")
                                .concat(String.valueOf(latitude)).concat(",")
                                .concat(String.valueOf(longitude))
                                .concat("],{icon: new L.Icon.Label.Default({ labelText:\"")
                                .concat(labelText(veiculo.getPlaca())));
                        if (veiculo.getTipo() != null && !veiculo.getTipo().isEmpty()) {
                            sb.append("\", iconUrl:\"".concat(escapeJs(veiculo.getTipo())));
                        } else {
                            sb.append("\", iconUrl:\"".concat("http://img.rastreio.example" +
                                    "/system/img/map/point_car_y.png"));
                        }

                        sb.append("\", iconSize: new L.Point(30, 30), iconAnchor: new L.Point" +
                                "(0, 0), " +
                                "labelAnchor: new L.Point(-35, 30), labelClassName: 'my-label' }) }).bindPopup(\""
                                .concat(popupMapaUtils.popupPosicaoToString(veiculo, true, context)).concat("\").openPopup(); "));
                        sbp.append("group.addLayer(markerp".concat(String.valueOf(i)).concat("); "));
                    }

                }

                // Creation first, then the additions: reversing these two appends would call
                // group.addLayer before `group` is assigned.
                sb.append(sbg.toString());
                sb.append(sbp.toString());
            }
        }

        return sb.toString();
    }

    /**
     * Draws a translucent blue circle whose radius comes from getRaio around the anchor point,
     * then fits the view to it together with the global `marker`; a null anchor yields an empty
     * string.
     */
    public String getAncora(AncoraMobile ancoraMobile) {

        StringBuilder sb = new StringBuilder();

        if(ancoraMobile != null){

            sb.append(" circle = L.circle([".concat(String.valueOf(ancoraMobile.getLatitude())).concat(",")
                    .concat(String.valueOf(ancoraMobile.getLongitude())).concat("], {"));
            sb.append("  color: 'blue', ");
            sb.append("  fillColor: '#0000FF', ");
            sb.append("  fillOpacity: 0.3, ");
            sb.append("  radius: ".concat(String.valueOf(ancoraMobile.getRaio())));
            sb.append("}).addTo(map); ");
            // Refers to the global `marker`, so a marker snippet must already have run in the
            // page.
            sb.append(" markers = L.featureGroup([marker, circle]).addTo(map); ");
            sb.append(" map.fitBounds(markers.getBounds()); ");
        }

        return sb.toString();
    }

    /**
     * Draws the vehicle's latest position at zoom 16 with a popup that is bound but not opened;
     * the vehicle and its position are read without a null check.
     */
    public String mapaDetalhesUltimaPosicao(VeiculoMobile veiculo, Context context, boolean animacao) {

        StringBuilder sb = new StringBuilder();

        double latitude = veiculo.getPosicaoMobile().getLatitude();
        double longitude = veiculo.getPosicaoMobile().getLongitude();

        sb.append(" marker = new L.Marker([".concat(String.valueOf(latitude)).concat(",")
                .concat(String.valueOf(longitude))
                .concat("],{icon: new L.Icon.Label.Default({ labelText:\"")
                .concat(labelText(veiculo.getPlaca())));

        if (veiculo.getTipo() != null && !veiculo.getTipo().isEmpty()) {
            sb.append("\", iconUrl:\"".concat(escapeJs(veiculo.getTipo())));
        } else {
            sb.append("\", iconUrl:\"".concat("http://img.rastreio" +
                    ".example/system/img/map/point_car_y.png"));
        }

        sb.append("\", iconSize: new L.Point(30, 30), iconAnchor: new L.Point(0, 0)," +
                " labelAnchor: new L.Point(-35," +
                " 30), labelClassName: 'my-label' }) })" +
                ".addTo(map); ");

        // Same flyTo and setView choice as mapaUltimaPosicao, one zoom level further out.
        if (animacao) {
            sb.append(" map.flyTo([".concat(String.valueOf(latitude)).concat(",")
                    .concat(String.valueOf(longitude)).concat("], 16);"));
        } else {
            sb.append(" map.setView([".concat(String.valueOf(latitude)).concat(",")
                    .concat(String.valueOf(longitude)).concat("], 16);"));
        }

        // Passes false to popupPosicaoToString, where the overview path passes true.
        sb.append(" marker.bindPopup(\""
                .concat(popupMapaUtils.popupPosicaoToString(veiculo, false, context)).concat("\");"));

        return sb.toString();
    }

    /**
     * Draws the route as one polyline with a marker on each point: the first point uses the
     * vehicle's icon and full popup, later points use heading arrows with popupProa popups, and
     * the view fits the line.
     */
    public String mapaDetalhesRota(VeiculoMobile veiculo, Context context) {

        StringBuilder sb = new StringBuilder();

        // With no vehicle or no positions, a Snackbar is shown on the main coordinator layout and
        // the method returns an empty string, so the caller evaluates no route script.
        if (veiculo != null && veiculo.getListaPosicoes() != null && !veiculo.getListaPosicoes().isEmpty()) {

            StringBuilder sbPolyline = new StringBuilder();
            StringBuilder sbMarker = new StringBuilder();

            for (int i = 0; i < veiculo.getListaPosicoes().size(); i++) {

                double latitude = veiculo.getListaPosicoes().get(i).getLatitude();
                double longitude = veiculo.getListaPosicoes().get(i).getLongitude();

                Log.i("lat: ", String.valueOf(latitude));
                Log.i("lon: ", String.valueOf(longitude));

                // The polyline's array literal is spread over the iterations: the first point
                // opens it, middle points add items, and the last closes it; for three points this
                // gives `polygon = L.polyline( [[a,b], [c,d], [e,f]] );`, and a single point opens
                // and closes at once.
                if (i == 0) {
                    sbPolyline.append(" polygon = L.polyline( [[".concat(String.valueOf(latitude)).concat(",")
                            .concat(String.valueOf(longitude))
                            .concat(veiculo.getListaPosicoes().size() == 1 ? "]] ); " : "], "));

                    sbMarker.append(" marker = new L.Marker([".concat(String.valueOf(latitude)).concat(",")
                            .concat(String.valueOf(longitude)));

                    if (veiculo.getTipo() != null && !veiculo.getTipo().isEmpty()) {
                        sbMarker.append("],{icon: new L.Icon.Label.Default({iconUrl:\"".concat(escapeJs(veiculo.getTipo())));
                    } else {
                        sbMarker.append("],{icon: new L.Icon.Label.Default({iconUrl:\"".concat("http://img.rastreio.example" +
                                "/system/img/map/point_car_y.png"));
                    }

                    sbMarker.append("\", iconSize: new L.Point(30, 30), iconAnchor: new L.Point(0, 0)," +
                            " labelAnchor: new L.Point(-35, 30), labelClassName: 'my-label' }) }).addTo(map); ");

                    sbMarker.append(" marker.bindPopup(\""
                            .concat(popupMapaUtils.popupPosicaoToString(veiculo, false, context)).concat("\");"));

                    // arrayMarker is declared only here, so the index-0 branch must come first;
                    // later iterations only assign slots to it.
                    sbMarker.append(" var arrayMarker = []; arrayMarker[".concat(String.valueOf(i)).concat("]" +
                            " = marker; "));

                } else {

                    // The last and middle branches differ only in whether the polyline's array is
                    // closed.
                    if (i == veiculo.getListaPosicoes().size() - 1) {
                        sbPolyline.append("[".concat(String.valueOf(latitude)).concat(",")
                                .concat(String.valueOf(longitude)).concat("]] ); "));

                        // The arrow icon is a variable name from iconProa, not a quoted string, so
                        // iconProa's script must already have been evaluated; this popup sits
                        // inside single quotes.
                        sbMarker.append(" var markerp".concat(String.valueOf(i)).concat(" = new L.Marker([")
                                .concat(String.valueOf(latitude)).concat(",")
                                .concat(String.valueOf(longitude))
                                .concat("],{icon: ").concat(getIconeSeta(veiculo, i)).concat("})" +
                                        ".bindPopup('").concat(popupMapaUtils.popupProa(veiculo, i, context)).concat("');"));

                        sbMarker.append(" arrayMarker[".concat(String.valueOf(i)).concat("] =" +
                                " markerp").concat(String.valueOf(i)).concat("; "));
                    } else {
                        sbPolyline.append("[".concat(String.valueOf(latitude)).concat(",")
                                .concat(String.valueOf(longitude)).concat("], "));

                        sbMarker.append(" var markerp".concat(String.valueOf(i)).concat(" = new L.Marker([")
                                .concat(String.valueOf(latitude)).concat(",")
                                .concat(String.valueOf(longitude))
                                .concat("],{icon: ").concat(getIconeSeta(veiculo, i)).concat("})" +
                                        ".bindPopup('").concat(popupMapaUtils.popupProa(veiculo, i, context)).concat("');"));

                        sbMarker.append(" arrayMarker[".concat(String.valueOf(i)).concat("] =" +
                                " markerp").concat(String.valueOf(i)).concat("; "));
                    }
                }

            }

            // The polyline goes before the markers and the group line follows them, since the
            // group needs both `arrayMarker` and `polygon` to exist.
            sb.append(sbPolyline.toString());
            sb.append(sbMarker.toString());
            sb.append(" var group = L.layerGroup(arrayMarker).addLayer(polygon).addTo(map); ");
            sb.append(" map.fitBounds(polygon.getBounds()); ");

        } else {
            // Reaches the current activity through ApplicationUtils to find the view the Snackbar
            // attaches to.
            Snackbar.make(
                    ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id
                            .coordinatorLayoutMain),
                    context.getString(R.string.snack_position_not_found),
                    Snackbar.LENGTH_LONG).show();
        }

        return sb.toString();
    }

    // Icon name from ignition status and heading truncated to an even degree
    private String getIconeSeta(VeiculoMobile veiculo, int i) {

        StringBuilder sb = new StringBuilder();
        // The heading is read twice: as a number for the parity test and as text whose leading
        // digits form the name.
        Double proa = veiculo.getListaPosicoes().get(i).getProa();
        String proaTexto = veiculo.getListaPosicoes().get(i).getProa().toString().substring(0, 3);
        sb.append("ic_");
        // A status equal to 0 picks the red set; any other value picks green.
        if (veiculo.getListaPosicoes().get(i).getStatusIgnicao().equals(0)) {
            sb.append("vermelho_");
        } else {
            sb.append("verde_");
        }

        // A fractional heading such as 45.5 has an odd integer part, so it takes the
        // minus-one path and 44.5 gives "44".
        if (proa.intValue() % 2 == 0) {
            // For an even heading the name is the integer digits of its text: 120.0 gives "120"
            // from the first three characters, 10.0 gives "10." and then "10", and 8.0 ends at
            // "8".
            if (proaTexto.contains(".")) {
                proaTexto = veiculo.getListaPosicoes().get(i).getProa().toString().substring(0, 2);
                if (proaTexto.contains(".")) {
                    proaTexto = veiculo.getListaPosicoes().get(i).getProa().toString().substring(0, 1);
                    sb.append(proaTexto);
                } else {
                    sb.append(proaTexto);
                }
            } else {
                sb.append(proaTexto);
            }
        } else {
            // An odd heading is lowered by one to reach an even name that iconProa declared: 7.0
            // becomes 6.0 and yields "6", and 359.0 becomes 358.0 and yields "358".
            Double proaPar = proa - 1;
            proaTexto = proaPar.toString().substring(0, 3);
            if (proaTexto.contains(".")) {
                proaTexto = proaPar.toString().substring(0, 2);
                if (proaTexto.contains(".")) {
                    proaTexto = proaPar.toString().substring(0, 1);
                    sb.append(proaTexto);
                } else {
                    sb.append(proaTexto);
                }
            } else {
                sb.append(proaTexto);
            }
        }
        return sb.toString();
    }

    /**
     * Places a plain marker at the given coordinates; with an anchor the view fits marker and
     * circle, and without one the marker is grouped alone and the map flies to it at zoom 17.
     */
    public String getUltimaPosicao(Double latitude, Double longitude, AncoraMobile ancoraMobile){

        StringBuilder sb = new StringBuilder();

        sb.append(" marker = L.marker([".concat(String.valueOf(latitude)).concat(",")
                .concat(String.valueOf(longitude)).concat("]); "));

        // getAncora's text follows the marker line because it reads the `marker` this snippet has
        // just assigned.
        if(ancoraMobile != null) {
            sb.append(getAncora(ancoraMobile));
            sb.append(" markers = L.featureGroup([marker, circle]).addTo(map); ");
            sb.append(" map.fitBounds(markers.getBounds()); ");
        }else{
            // A layerGroup has no getBounds, so this path centers with flyTo instead of fitBounds.
            sb.append(" markers = L.layerGroup([marker]).addTo(map); ");
            sb.append(" map.flyTo([".concat(String.valueOf(latitude)).concat(",")
                    .concat(String.valueOf(longitude)).concat("], 17);"));
        }

        return sb.toString();
    }

    /**
     * Places the marker at the occurrence's position and labels it with the occurrence's plate,
     * while the icon comes from the vehicle's type; both arguments are dereferenced without
     * checks.
     */
    public String mapaDetalhesNotificacao(Context context, OcorrenciasMobile ocorrenciasMobile, VeiculoMobile veiculoMobile) {

        StringBuilder sb = new StringBuilder();

        double latitude = ocorrenciasMobile.getPosicaoMobile().getLatitude();
        double longitude = ocorrenciasMobile.getPosicaoMobile().getLongitude();

        sb.append(" marker = new L.Marker([".concat(String.valueOf(latitude)).concat(",")
                .concat(String.valueOf(longitude))
                .concat("],{icon: new L.Icon.Label.Default({ labelText:\"")
                .concat(labelText(ocorrenciasMobile.getPlaca())));

        // Same icon choice as the vehicle views: the type text as URL, or the default car image
        // when it is null or empty.
        if (veiculoMobile.getTipo() != null && !veiculoMobile.getTipo().isEmpty()) {
            sb.append("\", iconUrl:\"".concat(escapeJs(veiculoMobile.getTipo())));
        } else {
            sb.append("\", iconUrl:\"".concat("http://img.rastreio" +
                    ".example/system/img/map/point_car_y.png"));
        }

        sb.append("\", iconSize: new L.Point(30, 30), iconAnchor: new L.Point(0, 0)," +
                " labelAnchor: new L.Point(-35," +
                " 30), labelClassName: 'my-label' }) })" +
                ".addTo(map); ");

        // The popup comes from popupNotificacaoAncora and is bound without being opened.
        sb.append(" marker.bindPopup(\""
                .concat(popupMapaUtils.popupNotificacaoAncora(context, ocorrenciasMobile)).concat("\");"));

        return sb.toString();
    }

    /**
     * HTML-encodes the plate first because the label is shown as markup, then escapes the result
     * for the JavaScript literal; a plain plate such as ABC1234 passes through both unchanged.
     */
    private static String labelText(String placa) {
        return escapeJs(TextUtils.htmlEncode(placa));
    }

    /**
     * Escapes text so it can sit inside either a single- or double-quoted JavaScript string; null
     * input returns null.
     */
    private static String escapeJs(String s) {
        if (s == null) {
            return null;
        }
        // Sized to the input length, since most characters are copied once and only special ones
        // grow.
        StringBuilder out = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '\\': out.append("\\\\"); break;
                case '"': out.append("\\\""); break;
                case '\'': out.append("\\'"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                // Angle brackets become unicode escapes, so the JavaScript value keeps them while
                // no literal bracket appears in the script text.
                case '<': out.append("\\u003C"); break;
                case '>': out.append("\\u003E"); break;
                // U+2028 and U+2029 are line terminators in older JavaScript string literals, so
                // they are written as escapes like \n and \r.
                case '\u2028': out.append("\\u2028"); break;
                case '\u2029': out.append("\\u2029"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    private String getMapKey() {
        return SecurityUtils.getPass(FormatUtils.formatDate(new Date()) + "_senhamapa");
    }
}
