/*
 * Builds JavaScript source strings that an Android WebView runs to draw vehicle tracking maps,
 * with one set of methods for the Google Maps JavaScript API and another for Leaflet. Public
 * methods return script text rather than running it, so the caller must run them in order. An init
 * script creates the page-level map first. Marker, route, anchor and clear scripts then read and
 * assign page globals such as map, marker, markers, bounds, circle, polyline, polygon and group.
 * Route arrow icons are referenced by variable name, so an icon declaration script must run before
 * a route script, and vehicle text goes through escapeJs or escapeLabel while popup text comes
 * from PopupMapaUtils.
 */
package org.elviro.rastreamentoveicular.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import br.com.grooups.mportal.application.R;

import com.google.android.material.snackbar.Snackbar;

import io.realm.RealmResults;

import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.model.mobile.AncoraMobile;
import org.elviro.rastreamentoveicular.model.mobile.OcorrenciasMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.TipoMapa;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;

/**
 * Class to provide Maps methods.
 *
 */
public class MapasUtils {

    /**
     * Supplies the popup text that the marker scripts embed. Its results are spliced into the
     * generated script without any further escaping in this class.
     */
    private final PopupMapaUtils popupMapaUtils = new PopupMapaUtils();
    /**
     * Declared before the three parameter fields because Java runs field initializers in textual
     * order. Moving it below them would leave the DAO null when findByName is called during
     * construction.
     */
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();

    /**
     * Looked up once, when the instance is built. When its value is exactly "1", the Leaflet label
     * shows fleet plus plate. For example, fleet 12 and plate XYZ1A23 become "12 - XYZ1A23".
     */
    private final PortalParametros ppVisualizarFrota = portalParametrosDAO.findByName("mobile.permissao.visualizar.frota");
    private final PortalParametros ppAtualizarPosicao = portalParametrosDAO.findByName("mobile.permissao.atualizacao.posicao.veiculo");
    private final PortalParametros ppTempoatualizarPosicao = portalParametrosDAO.findByName("mobile.permissao.tempo.atualizacao.posicao.veiculo");

    /**
     * Initialize the GoogleMaps in the position screen for the first time.
     *
     * @param tipoMapa - TipoMapa object
     * @return {@link String} - String to load Javascript executed on Javascript WebView
     */
    public String initMapLastPositionGoogleMaps(TipoMapa tipoMapa) {
        // The Maps API is loaded by creating a script element in code rather than through a static
        // tag, so the credential chosen below can be inserted into its URL at run time.
        StringBuilder javascriptLoadGoogleMaps = new StringBuilder("const script = document.createElement('script'); ");

        // Picks the URL parameter from the credential type text. "Signature", "APIkey" and
        // "Client" are matched exactly, and any other text falls back to the API key. Switching on
        // a null string throws NullPointerException, and so does String.concat with a null
        // argument, so both the type and the chosen credential must be non-null.
        switch(tipoMapa.getGoogleMapsTipoChave()) {
            case "Signature":
                javascriptLoadGoogleMaps.append(("script.src = 'https://maps.googleapis.com/maps/api/js?signature=").concat(tipoMapa.getGoogleMapsSignature()).concat("';"));
                break;
            case "APIkey":
                javascriptLoadGoogleMaps.append(("script.src = 'https://maps.googleapis.com/maps/api/js?key=").concat(tipoMapa.getGoogleMapsAPIKey()).concat("'; "));
                break;
            case "Client":
                javascriptLoadGoogleMaps.append(("script.src = 'https://maps.googleapis.com/maps/api/js?client=").concat(tipoMapa.getGoogleMapsClient()).concat("';"));
                break;
            default:
                javascriptLoadGoogleMaps.append(("script.src = 'https://maps.googleapis.com/maps/api/js?key=").concat(tipoMapa.getGoogleMapsAPIKey()).concat("'; "));
                break;
        }

        // The load listeners nest so that each step waits for the one before it.
        // markerwithlabel.js is fetched only once google.maps exists, and the map is created only
        // after that helper has loaded, because later marker scripts construct MarkerWithLabel
        // objects.
        javascriptLoadGoogleMaps.append(" script.addEventListener('load', function() { ");
        javascriptLoadGoogleMaps.append(" const script2 = document.createElement('script'); ");
        javascriptLoadGoogleMaps.append(" script2.src = 'js/markerwithlabel.js'; ");
        javascriptLoadGoogleMaps.append(" script2.addEventListener('load', function() { ");
        // map is assigned without a declaration, so it becomes a page-level variable that every
        // later marker, anchor and clear script reads. The page must contain an element with id
        // myMap.
        javascriptLoadGoogleMaps.append(" map = new google.maps.Map(document.getElementById(\"myMap\"), { ");
        // Zoom 3 and the fixed center below are only a starting view.
        // getAllLastPositionsGoogleMaps later replaces this view by calling fitBounds over the
        // plotted vehicles.
        javascriptLoadGoogleMaps.append(" zoom: 3, ");
        javascriptLoadGoogleMaps.append(" zoomControl: true, ");
        javascriptLoadGoogleMaps.append(" zoomControlOptions: { ");
        javascriptLoadGoogleMaps.append("  position: google.maps.ControlPosition.RIGHT_TOP");
        javascriptLoadGoogleMaps.append(" },");
        javascriptLoadGoogleMaps.append(" mapTypeControl: true,  ");
        javascriptLoadGoogleMaps.append(" mapTypeControlOptions: { ");
        javascriptLoadGoogleMaps.append(" style: google.maps.MapTypeControlStyle.DROPDOWN_MENU,  ");
        // All four standard map types are offered in a dropdown at the top left, while the zoom
        // and Street View controls sit at the top right.
        javascriptLoadGoogleMaps.append(" mapTypeIds: [\"roadmap\", \"terrain\", \"hybrid\", \"satellite\"], ");
        javascriptLoadGoogleMaps.append(" position: google.maps.ControlPosition.LEFT_TOP ");
        javascriptLoadGoogleMaps.append(" }, ");
        javascriptLoadGoogleMaps.append(" scaleControl: false, ");
        javascriptLoadGoogleMaps.append(" streetViewControl: true, ");
        javascriptLoadGoogleMaps.append(" streetViewControlOptions: { ");
        javascriptLoadGoogleMaps.append("   position: google.maps.ControlPosition.RIGHT_TOP ");
        javascriptLoadGoogleMaps.append(" }, ");
        javascriptLoadGoogleMaps.append(" rotateControl: false, ");
        javascriptLoadGoogleMaps.append(" fullscreenControl: false, ");
        javascriptLoadGoogleMaps.append(" center: {lat: -23.517716, lng: -46.375632} ");
        javascriptLoadGoogleMaps.append("})  ");
        javascriptLoadGoogleMaps.append(";");
        javascriptLoadGoogleMaps.append("});");
        javascriptLoadGoogleMaps.append(" document.head.append(script2); ");
        // Closes the outer load listener. The script element is appended to the head only after
        // its listener is attached, so the load event cannot fire before the listener exists.
        javascriptLoadGoogleMaps.append(" }); ");
        javascriptLoadGoogleMaps.append(" document.head.append(script); ");
        return javascriptLoadGoogleMaps.toString();
    }

    /**
     * Initialize the GoogleMaps in the map details screen for the first time.
     *
     * @return {@link String} - String to load Javascript executed on Javascript WebView
     * @param tipoMapa - TipoMapa object
     * @param lat - Double latitude center map
     * @param lon - Double longitude center map
     */
    public String initMapDetailsGoogleMaps(TipoMapa tipoMapa, Double lat, Double lon) {
        // Uses the same loading chain as initMapLastPositionGoogleMaps and differs only in zoom 16
        // and a center given by the caller. A change to the script URLs or control options has to
        // be made in both methods.
        StringBuilder javascriptLoadGoogleMaps = new StringBuilder("const script = document.createElement('script'); ");

        // Credential choice follows the same rules as the last-position screen, including the
        // fallback to the API key and the requirement that the type and the chosen credential are
        // non-null.
        switch(tipoMapa.getGoogleMapsTipoChave()) {
            case "Signature":
                javascriptLoadGoogleMaps.append(("script.src = 'https://maps.googleapis.com/maps/api/js?signature=").concat(tipoMapa.getGoogleMapsSignature()).concat("';"));
                break;
            case "APIkey":
                javascriptLoadGoogleMaps.append(("script.src = 'https://maps.googleapis.com/maps/api/js?key=").concat(tipoMapa.getGoogleMapsAPIKey()).concat("'; "));
                break;
            case "Client":
                javascriptLoadGoogleMaps.append(("script.src = 'https://maps.googleapis.com/maps/api/js?client=").concat(tipoMapa.getGoogleMapsClient()).concat("';"));
                break;
            default:
                javascriptLoadGoogleMaps.append(("script.src = 'https://maps.googleapis.com/maps/api/js?key=").concat(tipoMapa.getGoogleMapsAPIKey()).concat("'; "));
                break;
        }

        javascriptLoadGoogleMaps.append(" script.addEventListener('load', function() { ");
        javascriptLoadGoogleMaps.append(" const script2 = document.createElement('script'); ");
        javascriptLoadGoogleMaps.append(" script2.src = 'js/markerwithlabel.js'; ");
        javascriptLoadGoogleMaps.append(" script2.addEventListener('load', function() { ");
        javascriptLoadGoogleMaps.append(" map = new google.maps.Map(document.getElementById(\"myMap\"), { ");
        // Zoom 16 frames a single vehicle closely. It matches the zoom that
        // getLastPositionGoogleMaps and getDefaultMarker set later.
        javascriptLoadGoogleMaps.append(" zoom: 16, ");
        javascriptLoadGoogleMaps.append(" zoomControl: true, ");
        javascriptLoadGoogleMaps.append(" zoomControlOptions: { ");
        javascriptLoadGoogleMaps.append("  position: google.maps.ControlPosition.RIGHT_TOP");
        javascriptLoadGoogleMaps.append(" },");
        javascriptLoadGoogleMaps.append(" mapTypeControl: true,  ");
        javascriptLoadGoogleMaps.append(" mapTypeControlOptions: { ");
        javascriptLoadGoogleMaps.append(" style: google.maps.MapTypeControlStyle.DROPDOWN_MENU,  ");
        javascriptLoadGoogleMaps.append(" mapTypeIds: [\"roadmap\", \"terrain\", \"hybrid\", \"satellite\"], ");
        javascriptLoadGoogleMaps.append(" position: google.maps.ControlPosition.LEFT_TOP ");
        javascriptLoadGoogleMaps.append(" }, ");
        javascriptLoadGoogleMaps.append(" scaleControl: false, ");
        javascriptLoadGoogleMaps.append(" streetViewControl: true, ");
        javascriptLoadGoogleMaps.append(" streetViewControlOptions: { ");
        javascriptLoadGoogleMaps.append("   position: google.maps.ControlPosition.RIGHT_TOP ");
        javascriptLoadGoogleMaps.append(" }, ");
        javascriptLoadGoogleMaps.append(" rotateControl: false, ");
        javascriptLoadGoogleMaps.append(" fullscreenControl: false, ");
        // StringBuilder.append(Double) writes the value as Double.toString, so -23.5 stays -23.5.
        // A null argument is written as the word null.
        javascriptLoadGoogleMaps.append(" center: {lat: ").append(lat).append(", lng: ").append(lon).append("} ");
        javascriptLoadGoogleMaps.append("}) ");
        javascriptLoadGoogleMaps.append(" ;");
        javascriptLoadGoogleMaps.append("});");
        javascriptLoadGoogleMaps.append(" document.head.append(script2); ");
        javascriptLoadGoogleMaps.append(" }); ");
        javascriptLoadGoogleMaps.append(" document.head.append(script); ");
        return javascriptLoadGoogleMaps.toString();
    }

    /**
     * To get last position markers and add popup in the markers.
     *
     * @param listaVeiculoMobile - RealmResults Object
     * @param context - Context Object
     * @return {@link String} - String to execute Javascript on Android WebView.
     */
    public String getAllLastPositionsGoogleMaps(RealmResults<VeiculoMobile> listaVeiculoMobile, Context context) {
        StringBuilder lastPositionsGoogleMapsStringBuilder = new StringBuilder();

        // A null or empty list returns an empty string, so the caller can run the result without
        // checking it first.
        if(listaVeiculoMobile != null && !listaVeiculoMobile.isEmpty()) {
            if(listaVeiculoMobile.size() == 0) {
                VeiculoMobile veiculoMobile = listaVeiculoMobile.get(0);
                double lat = veiculoMobile.getPosicaoMobile().getLatitude();
                double lon = veiculoMobile.getPosicaoMobile().getLongitude();
                String ic = "http://cache.tracker.example/system/img/map/point_car_y.png";

                if (veiculoMobile.getTipo() != null && !veiculoMobile.getTipo().isEmpty()) {
                    ic = veiculoMobile.getTipo();
                }

                lastPositionsGoogleMapsStringBuilder.append("var marker = new MarkerWithLabel({ ");
                lastPositionsGoogleMapsStringBuilder.append("   map: map, ");
                lastPositionsGoogleMapsStringBuilder.append("   icon: '".concat(escapeJs(ic)).concat("', "));
                lastPositionsGoogleMapsStringBuilder.append("   labelContent: '").append(escapeLabel(veiculoMobile.getPlaca())).append("', ");
                lastPositionsGoogleMapsStringBuilder.append("   labelClass: 'myLabel',    labelAnchor: new google.maps.Point(63, 0), ");
                lastPositionsGoogleMapsStringBuilder.append("   position: {lat: ").append(lat).append(", lng: ").append(lon).append("} ");
                lastPositionsGoogleMapsStringBuilder.append("}); ");

                lastPositionsGoogleMapsStringBuilder.append(" var infowindow = new google.maps.InfoWindow({ content: ").append(popupMapaUtils.popupLastPositionGoogleMaps(veiculoMobile, true, context)).append(", maxWidth: 320 }); ");
                lastPositionsGoogleMapsStringBuilder.append(" marker.addListener('click', function() { infowindow.open(map, marker)}); ");
            } else {
                // bounds is replaced with a fresh LatLngBounds, so only the markers of this run
                // are fitted. The markers array is pushed to but not reset here;
                // clearAllLastPositionsGoogleMaps empties it between runs.
                lastPositionsGoogleMapsStringBuilder.append("bounds = new google.maps.LatLngBounds(); ");

                for(int i = 0; i < listaVeiculoMobile.size(); i++) {
                    PosicaoMobile posicaoMobile = listaVeiculoMobile.get(i).getPosicaoMobile();
                    // Starts from the default car icon URL and replaces it with the vehicle's tipo
                    // text when that text is non-empty. tipo is then used directly as the icon URL
                    // after escapeJs.
                    String ic = "http://cache.tracker.example/system/img/map/point_car_y.png";

                    if (listaVeiculoMobile.get(i).getTipo() != null && !listaVeiculoMobile.get(i).getTipo().isEmpty()) {
                        ic = listaVeiculoMobile.get(i).getTipo();
                    }

                    // Vehicles without a position are skipped, but each still uses up its index.
                    // Variable names can therefore have gaps, for example marker0 and marker2 with
                    // no marker1.
                    if(posicaoMobile != null) {
                        double lat = posicaoMobile.getLatitude();
                        double lon = posicaoMobile.getLongitude();

                        // The last index is handled on its own so that the MarkerClusterer is
                        // created after that final marker is pushed. The clusterer therefore
                        // receives every marker gathered in the loop.
                        if ((listaVeiculoMobile.size() - 1) == i) {
                            // Each marker and info window gets the loop index as a suffix, such as
                            // marker3 and infowindow3 for i = 3. Each click listener then opens
                            // its own window rather than a single shared var.
                            lastPositionsGoogleMapsStringBuilder.append(" var marker".concat(String.valueOf(i)).concat(" = new MarkerWithLabel({ "));
                            lastPositionsGoogleMapsStringBuilder.append("   map: map, ");
                            lastPositionsGoogleMapsStringBuilder.append("   icon: '".concat(escapeJs(ic)).concat("', "));
                            lastPositionsGoogleMapsStringBuilder.append("   labelContent: '").append(escapeLabel(listaVeiculoMobile.get(i).getPlaca())).append("', ");
                            lastPositionsGoogleMapsStringBuilder.append("   labelClass: 'myLabel',    labelAnchor: new google.maps.Point(63, 0), ");
                            lastPositionsGoogleMapsStringBuilder.append("   position: {lat: ").append(lat).append(", lng: ").append(lon).append("} ");
                            lastPositionsGoogleMapsStringBuilder.append(" }); ");

                            // The popup result is spliced in unquoted after content:, so
                            // popupLastPositionGoogleMaps must return a complete JavaScript
                            // expression, such as a quoted string.
                            lastPositionsGoogleMapsStringBuilder.append(" var infowindow").append(i).append(" = new google.maps.InfoWindow({ content: ").append(popupMapaUtils.popupLastPositionGoogleMaps(listaVeiculoMobile.get(i), true, context)).append(", maxWidth: 350 }); ");
                            lastPositionsGoogleMapsStringBuilder.append(" marker".concat(String.valueOf(i)).concat(".addListener('click', function() { infowindow").concat(String.valueOf(i)).concat(".open(map, marker").concat(String.valueOf(i)).concat("); }); "));
                            lastPositionsGoogleMapsStringBuilder.append(" markers.push(marker".concat(String.valueOf(i)).concat("); "));
                            // The clusterer takes the whole markers array at once. imagePath is
                            // the prefix from which the cluster icon images are loaded.
                            lastPositionsGoogleMapsStringBuilder.append(" markerCluster = new MarkerClusterer(map, markers, {imagePath: 'https://developers.google.com/maps/documentation/javascript/examples/markerclusterer/m'}); ");
                            // The last marker also extends bounds, so the fitBounds call after the
                            // loop includes it.
                            lastPositionsGoogleMapsStringBuilder.append(" bounds.extend(marker").append(i).append(".getPosition()); ");
                        } else {
                            // Every earlier index builds the same marker, info window and click
                            // listener, then pushes the marker and extends bounds, without
                            // touching the clusterer.
                            lastPositionsGoogleMapsStringBuilder.append(" var marker".concat(String.valueOf(i)).concat(" = new MarkerWithLabel({ "));
                            lastPositionsGoogleMapsStringBuilder.append("   map: map, ");
                            lastPositionsGoogleMapsStringBuilder.append("   icon: '".concat(escapeJs(ic)).concat("', "));
                            lastPositionsGoogleMapsStringBuilder.append("   labelContent: '").append(escapeLabel(listaVeiculoMobile.get(i).getPlaca())).append("', ");
                            lastPositionsGoogleMapsStringBuilder.append("   labelClass: 'myLabel',    labelAnchor: new google.maps.Point(63, 0), ");
                            lastPositionsGoogleMapsStringBuilder.append("   position: {lat: ").append(lat).append(", lng: ").append(lon).append("} ");
                            lastPositionsGoogleMapsStringBuilder.append(" }); ");

                            lastPositionsGoogleMapsStringBuilder.append(" var infowindow").append(i).append(" = new google.maps.InfoWindow({ content: ").append(popupMapaUtils.popupLastPositionGoogleMaps(listaVeiculoMobile.get(i), true, context)).append(", maxWidth: 350 }); ");
                            lastPositionsGoogleMapsStringBuilder.append(" marker".concat(String.valueOf(i)).concat(".addListener('click', function() { infowindow").concat(String.valueOf(i)).concat(".open(map, marker").concat(String.valueOf(i)).concat("); }); "));
                            lastPositionsGoogleMapsStringBuilder.append(" markers.push(marker".concat(String.valueOf(i)).concat("); "));
                            lastPositionsGoogleMapsStringBuilder.append(" bounds.extend(marker").append(i).append(".getPosition()); ");
                        }
                    }
                }

                // Runs after the loop, so the view is fitted once over all extended positions
                // instead of once for each marker.
                lastPositionsGoogleMapsStringBuilder.append(" map.fitBounds(bounds); ");
            }
        }

        return lastPositionsGoogleMapsStringBuilder.toString();
    }

    /**
     * Get latest position by vehicle and add popup in the markers.
     *
     * @param veiculoMobile - VeiculoMobile Object
     * @param context - Context Object
     * @return {@link String} - String to execute Javascript on Android WebView.
     */
    public String getLastPositionGoogleMaps(VeiculoMobile veiculoMobile, Context context) {
        StringBuilder lastPositionGoogleMapsStringBuilder = new StringBuilder();

        // A vehicle without a position gives an empty string. veiculoMobile itself is not checked
        // and must be non-null.
        if(veiculoMobile.getPosicaoMobile() != null) {
            double lat = veiculoMobile.getPosicaoMobile().getLatitude();
            double lon = veiculoMobile.getPosicaoMobile().getLongitude();
            String ic = "http://cache.tracker.example/system/img/map/point_car_y.png";

            if(veiculoMobile.getTipo() != null && !veiculoMobile.getTipo().isEmpty()) {
                ic = veiculoMobile.getTipo();
            }

            // marker is assigned without var, so it overwrites the page-level marker that
            // getAnchorGoogleMaps and clearAllMapDetailsGoogleMaps use later.
            lastPositionGoogleMapsStringBuilder.append("marker = new MarkerWithLabel({ ");
            lastPositionGoogleMapsStringBuilder.append("   map: map, ");
            lastPositionGoogleMapsStringBuilder.append("   icon: '".concat(escapeJs(ic)).concat("', "));
            lastPositionGoogleMapsStringBuilder.append("   labelContent: '").append(escapeLabel(veiculoMobile.getPlaca())).append("', ");
            lastPositionGoogleMapsStringBuilder.append("   labelClass: 'myLabel',    labelAnchor: new google.maps.Point(63, 0), ");
            lastPositionGoogleMapsStringBuilder.append("   position: {lat: ").append(lat).append(", lng: ").append(lon).append("} ");
            lastPositionGoogleMapsStringBuilder.append(" }); ");

            // The popup builder is called with false here, where getAllLastPositionsGoogleMaps
            // passes true. The result is again spliced in as a raw JavaScript expression.
            lastPositionGoogleMapsStringBuilder.append(" var infowindow = new google.maps.InfoWindow({ content: ").append(popupMapaUtils.popupLastPositionGoogleMaps(veiculoMobile, false, context)).append(", maxWidth: 350}); ");
            lastPositionGoogleMapsStringBuilder.append(" marker.addListener('click', function() { infowindow.open(map, marker); }); ");
            // panTo and then setZoom(16) center the view on the vehicle after the marker exists.
            // The view moves even when the marker was already on screen.
            lastPositionGoogleMapsStringBuilder.append(" map.panTo({lat: ").append(lat).append(", lng: ").append(lon).append("}); map.setZoom(16); ");
        }

        return lastPositionGoogleMapsStringBuilder.toString();
    }

    /**
     * To get last position marker of one notification and add popup in the marker.
     *
     * @param veiculoMobile - VeiculoMobile Object
     * @param context - Context Object
     * @param ocorrenciasMobile - OcorrenciasMobile Object
     * @return {@link String} - String to execute Javascript on Android WebView.
     */
    public String getLastPositionNotificationGoogleMaps(Context context, OcorrenciasMobile ocorrenciasMobile, VeiculoMobile veiculoMobile) {
        // Plots the vehicle's current position, not the occurrence's position. Only the popup text
        // comes from the occurrence, through popupNotificationGoogleMaps.
        StringBuilder lastPositionGoogleMapsStringBuilder = new StringBuilder();

        if(veiculoMobile.getPosicaoMobile() != null) {
            double lat = veiculoMobile.getPosicaoMobile().getLatitude();
            double lon = veiculoMobile.getPosicaoMobile().getLongitude();
            String ic = "http://cache.tracker.example/system/img/map/point_car_y.png";

            if(veiculoMobile.getTipo() != null && !veiculoMobile.getTipo().isEmpty()) {
                ic = veiculoMobile.getTipo();
            }

            lastPositionGoogleMapsStringBuilder.append("marker = new MarkerWithLabel({ ");
            lastPositionGoogleMapsStringBuilder.append("   map: map, ");
            lastPositionGoogleMapsStringBuilder.append("   icon: '".concat(escapeJs(ic)).concat("', "));
            lastPositionGoogleMapsStringBuilder.append("   labelContent: '").append(escapeLabel(veiculoMobile.getPlaca())).append("', ");
            // The label anchor x is 50 here, against 63 in the other vehicle markers, which shifts
            // this label by 13 pixels.
            lastPositionGoogleMapsStringBuilder.append("   labelClass: 'myLabel',    labelAnchor: new google.maps.Point(50, 0), ");
            lastPositionGoogleMapsStringBuilder.append("   position: {lat: ").append(lat).append(", lng: ").append(lon).append("} ");
            lastPositionGoogleMapsStringBuilder.append(" }); ");

            lastPositionGoogleMapsStringBuilder.append(" var infowindow = new google.maps.InfoWindow({ content: ").append(popupMapaUtils.popupNotificationGoogleMaps(context, ocorrenciasMobile)).append(", maxWidth: 350}); ");
            lastPositionGoogleMapsStringBuilder.append(" marker.addListener('click', function() { infowindow.open(map, marker); }); ");
            lastPositionGoogleMapsStringBuilder.append(" map.panTo({lat: ").append(lat).append(", lng: ").append(lon).append("}); map.setZoom(16); ");
        }


        return lastPositionGoogleMapsStringBuilder.toString();
    }

    /**
     * To get default marker in map to geopoint object or line.
     *
     * @param lat - Double Object
     * @param lon - Double Object
     * @return {@link String} - String to execute Javascript on Android WebView.
     */
    public String getDefaultMarker(Double lat, Double lon) {
        // Builds a plain google.maps.Marker with no label or popup, then pans to the same point
        // and sets zoom 16. A null lat or lon is written as the text null.
        StringBuilder defaultMarker = new StringBuilder();
        defaultMarker.append("   position: {lat: ").append(lat).append(", lng: ").append(lon).append("}, ");
        String posicao = defaultMarker.toString();

        String centralizar = " map.panTo({lat: ".concat(String.valueOf(lat)).concat(", lng: ").concat(String.valueOf(lon)).concat("}); map.setZoom(16); ");
        String novoMarcador = "marker = new google.maps.Marker({";

        // The pieces are joined in this order: constructor start, position, map and close, then
        // the centering calls. This way the marker exists before the view moves.
        return novoMarcador.concat(posicao).concat("   map: map }); ").concat(centralizar);
    }

    /**
     * To get geopoint object to create Polyline route.
     *
     * @param context - Context Object
     * @param veiculoMobile - VeiculoMobile Object
     * @return {@link String} - String to execute Javascript on Android WebView.
     */
    public String getRouteGoogleMaps(Context context, VeiculoMobile veiculoMobile) {
        // Three builders are filled in one pass and joined at the end. Each point adds to the path
        // array, the marker declarations and the bounds calls, and each of these must keep its own
        // order.
        StringBuilder routeGoogleMaps = new StringBuilder();
        StringBuilder routeGoogleMapsBounds = new StringBuilder();
        StringBuilder routeGoogleMapsMarkers = new StringBuilder();

        // Needs at least two positions. A null vehicle, device or list, or a single position,
        // gives an empty string.
        if(veiculoMobile != null && veiculoMobile.getDispositivoMobile() != null && veiculoMobile.getDispositivoMobile().getListPosicaoMobile() != null
                && !veiculoMobile.getDispositivoMobile().getListPosicaoMobile().isEmpty() && veiculoMobile.getDispositivoMobile().getListPosicaoMobile().size() > 1) {
            // bounds and markers are reset at the start of each route. Points from an earlier
            // route are then neither fitted nor kept for clearAllMapDetailsGoogleMaps.
            routeGoogleMaps.append(" bounds = new google.maps.LatLngBounds(); ");
            routeGoogleMaps.append(" markers = []; ");
            // pathRoute receives one {lat, lng} literal per point, separated by commas except
            // after the last. Three points give [ {lat: -1.0, lng: 2.0}, {lat: -1.5, lng: 2.5},
            // {lat: -2.0, lng: 3.0} ];
            routeGoogleMaps.append(" pathRoute = [ ");

            for(int i = 0; i < veiculoMobile.getDispositivoMobile().getListPosicaoMobile().size(); i++) {
                double lat = veiculoMobile.getDispositivoMobile().getListPosicaoMobile().get(i).getLatitude();
                double lon = veiculoMobile.getDispositivoMobile().getListPosicaoMobile().get(i).getLongitude();

                // The first point carries the vehicle marker. It reuses the page-level marker with
                // the vehicle's icon and plate label, so its bounds call refers to marker, not
                // marker0.
                if(i == 0) {
                    routeGoogleMaps.append(" {lat: ").append(String.valueOf(lat)).append(", lng: ").append(String.valueOf(lon)).append("}, ");
                    routeGoogleMapsBounds.append(" bounds.extend(marker.getPosition()); ");
                    routeGoogleMapsMarkers.append(" marker = new MarkerWithLabel({    map: map, ");
                    // tipo is passed without the default car icon used elsewhere. escapeJs turns a
                    // null tipo into the text null.
                    routeGoogleMapsMarkers.append("   icon: '").append(escapeJs(veiculoMobile.getTipo())).append("', ");
                    routeGoogleMapsMarkers.append("   labelContent: '").append(escapeLabel(veiculoMobile.getPlaca())).append("', ");
                    routeGoogleMapsMarkers.append("   labelClass: 'myLabel',    labelAnchor: new google.maps.Point(63, 0), ");
                    routeGoogleMapsMarkers.append("   position: {lat: ").append(lat).append(", lng: ").append(lon).append("} ");
                    routeGoogleMapsMarkers.append(" }); ");
                    routeGoogleMapsMarkers.append(" var infoWindow = new google.maps.InfoWindow({ content: ").append(popupMapaUtils.popupProaGoogleMaps(context, veiculoMobile, i)).append(", maxWidth: 320 }); ");
                    routeGoogleMapsMarkers.append(" marker.addListener('click', function() { infoWindow.open(map, marker); }); ");
                    routeGoogleMapsMarkers.append(" markers.push(marker); ");
                } else if(i == (veiculoMobile.getDispositivoMobile().getListPosicaoMobile().size() - 1)) {
                    routeGoogleMaps.append(" {lat: ").append(String.valueOf(lat)).append(", lng: ").append(String.valueOf(lon)).append("} ");
                    routeGoogleMapsBounds.append(" bounds.extend(marker".concat(String.valueOf(i)).concat(".getPosition()); "));
                    routeGoogleMapsMarkers.append(" var marker".concat(String.valueOf(i)).concat(" = new google.maps.Marker({ "));
                    routeGoogleMapsMarkers.append("   map: map, ");
                    // getIconeSetaGoogleMaps returns a variable name such as ic_verde_46, spliced
                    // in unquoted. iconsProaGoogleMaps must have declared that variable in the
                    // page first, or the script stops with a ReferenceError.
                    routeGoogleMapsMarkers.append("   icon: ".concat(getIconeSetaGoogleMaps(veiculoMobile, i)).concat(", "));
                    routeGoogleMapsMarkers.append("   position: {lat: ").append(lat).append(", lng: ").append(lon).append("} ");
                    routeGoogleMapsMarkers.append(" }); ");
                    routeGoogleMapsMarkers.append(" var infoWindow").append(i).append(" = new google.maps.InfoWindow({ content: ").append(popupMapaUtils.popupProaGoogleMaps(context, veiculoMobile, i)).append(", maxWidth: 320 }); ");
                    routeGoogleMapsMarkers.append(" marker".concat(String.valueOf(i)).concat(".addListener('click', function() { infoWindow").concat(String.valueOf(i)).concat(".open(map, marker").concat(String.valueOf(i)).concat("); }); "));
                    routeGoogleMapsMarkers.append(" markers.push(marker".concat(String.valueOf(i)).concat("); "));
                } else {
                    routeGoogleMaps.append(" {lat: ").append(String.valueOf(lat)).append(", lng: ").append(String.valueOf(lon)).append("}, ");
                    routeGoogleMapsBounds.append(" bounds.extend(marker".concat(String.valueOf(i)).concat(".getPosition()); "));
                    routeGoogleMapsMarkers.append(" var marker".concat(String.valueOf(i)).concat(" = new google.maps.Marker({ "));
                    routeGoogleMapsMarkers.append("   map: map, ");
                    routeGoogleMapsMarkers.append("   icon: ".concat(getIconeSetaGoogleMaps(veiculoMobile, i)).concat(", "));
                    routeGoogleMapsMarkers.append("   position: {lat: ").append(lat).append(", lng: ").append(lon).append("} ");
                    routeGoogleMapsMarkers.append(" }); ");
                    routeGoogleMapsMarkers.append(" var infoWindow").append(i).append(" = new google.maps.InfoWindow({ content: ").append(popupMapaUtils.popupProaGoogleMaps(context, veiculoMobile, i)).append(", maxWidth: 320 }); ");
                    routeGoogleMapsMarkers.append(" marker".concat(String.valueOf(i)).concat(".addListener('click', function() { infoWindow").concat(String.valueOf(i)).concat(".open(map, marker").concat(String.valueOf(i)).concat("); }); "));
                    routeGoogleMapsMarkers.append(" markers.push(marker".concat(String.valueOf(i)).concat("); "));
                }
            }
            // The polyline joins the points in list order with geodesic segments, drawn in blue at
            // full opacity with stroke weight 2.
            routeGoogleMaps.append("];");
            routeGoogleMaps.append("  polyline = new google.maps.Polyline({ ");
            routeGoogleMaps.append("     path: pathRoute, ");
            routeGoogleMaps.append("     geodesic: true,  ");
            routeGoogleMaps.append("     strokeColor: '#0000FF', ");
            routeGoogleMaps.append("     strokeOpacity: 1.0, ");
            routeGoogleMaps.append("     strokeWeight: 2, ");
            routeGoogleMaps.append("     map: map ");
            routeGoogleMaps.append(" }); ");

            // Markers are emitted before the bounds calls because each bounds.extend reads a
            // marker variable that must already be declared and assigned.
            routeGoogleMaps.append(" ".concat(routeGoogleMapsMarkers.toString()));
            routeGoogleMaps.append(" ".concat(routeGoogleMapsBounds.toString()));
            // The final fit covers every point of the route, because each point added one extend
            // call.
            routeGoogleMaps.append(" map.fitBounds(bounds); ");
        }

        return routeGoogleMaps.toString();
    }

    /**
     * To get arrow icon name by vehicle position.
     *
     * @param veiculoMobile - VeiculoMobile Object
     * @param i - integer, Index Object
     * @return {@link String} icon name to execute Javascript on Android WebView.
     */
    public String getIconeSetaGoogleMaps(VeiculoMobile veiculoMobile, int i) {
        // Starts with ic_ so that the ignition branches only add the color and the heading. The
        // event and flag branches start a new builder that holds the full name instead.
        StringBuilder iconsJS = new StringBuilder("ic_");
        // The heading is read and truncated before any branch. A null heading therefore throws
        // even for positions that would get a key icon.
        PosicaoMobile posicao = veiculoMobile.getDispositivoMobile().getListPosicaoMobile().get(i);
        Double proa = posicao.getProa();
        // intValue truncates toward zero, and the odd check then rounds down to an even number to
        // match the even-only icon set. For example, 47.8 gives 47, then 46, then ic_vermelho_46
        // or ic_verde_46.
        Integer proaPar = proa.intValue();
        if(proaPar % 2 != 0) {
            proaPar = proaPar - 1;
        }

        // Event ids 2, 3 and 4 take priority over flag and ignition. Id 2 maps to ic_key_on, and
        // ids 3 and 4 both map to ic_key_off through the default case.
        if(posicao.getEvento_id() != null && (posicao.getEvento_id() == 2 || posicao.getEvento_id() == 3 || posicao.getEvento_id() == 4)) {
            iconsJS = new StringBuilder("");

            switch (posicao.getEvento_id()) {
                case 2:
                    iconsJS.append("ic_key_on");
                    break;
                case 3:
                    iconsJS.append("ic_key_off");
                    break;
                default:
                    iconsJS.append("ic_key_off");
                    break;
            }
        } else if(posicao.getFlag() != null && (posicao.getFlag().equals("1") || posicao.getFlag().equals("3"))) {
            iconsJS = new StringBuilder("");

            if(proa > 337.0000 && proa <= 360.0000) {
                iconsJS.append("ic_cinza_n");
            } else if(proa >= 0.0000 && proa <= 22.0000) {
                iconsJS.append("ic_cinza_n");
            } else if(proa > 22.0000 && proa <= 67.0000) {
                iconsJS.append("ic_cinza_nl");
            } else if(proa > 67.0000 && proa <= 112.0000) {
                iconsJS.append("ic_cinza_l");
            } else if(proa > 112.0000 && proa <= 157.0000) {
                iconsJS.append("ic_cinza_sl");
            } else if(proa > 157.0000 && proa <= 202.0000) {
                iconsJS.append("ic_cinza_s");
            } else if(proa > 202.0000 && proa <= 247.0000) {
                iconsJS.append("ic_cinza_sw");
            } else if(proa > 247.0000 && proa <= 292.0000) {
                iconsJS.append("ic_cinza_w");
            } else if(proa > 292.0000 && proa <= 337.0000) {
                iconsJS.append("ic_cinza_nw");
            } else {
                iconsJS.append("ic_cinza_s");
            }
        } else if(posicao.getStatusIgnicao() == 0) {
            iconsJS.append("vermelho_".concat(String.valueOf(proaPar)));
        } else {
            iconsJS.append("verde_".concat(String.valueOf(proaPar)));
        }

        return iconsJS.toString();
    }

    /**
     * To get all arrow icons On Javascript.
     *
     * @return {@link String} - String to execute Javascript on Android WebView.
     */
    public String iconsProaGoogleMaps() {
        // Declares each icon URL as a page variable whose name matches a value returned by
        // getIconeSetaGoogleMaps. Route markers can then refer to their icons by name.
        StringBuilder icons = new StringBuilder();
        // Only even headings from 0 to 360 get a pair, which is 181 values times red and green.
        // With the ten grey and key names below, this makes 372 declarations.
        for(int i = 0; i <= 360; i++) {
            if(i % 2 == 0)  {
                icons.append(" var ic_verde_".concat(String.valueOf(i)).concat(" = 'http://cache.tracker.example/system/img/map/proa/png/verde_").concat(String.valueOf(i)).concat(".png'; "));
                icons.append(" var ic_vermelho_".concat(String.valueOf(i)).concat(" = 'http://cache.tracker.example/system/img/map/proa/png/vermelho_").concat(String.valueOf(i)).concat(".png'; "));
            }
        }
        // The eight grey arrows and the two key icons cover the flag and event branches of
        // getIconeSetaGoogleMaps.
        icons.append(" var ic_cinza_n = 'https://cache.tracker.example/system/img/map/point_n_grey.png'; ");
        icons.append(" var ic_cinza_nl = 'https://cache.tracker.example/system/img/map/point_nl_grey.png'; ");
        icons.append(" var ic_cinza_nw = 'https://cache.tracker.example/system/img/map/point_nw_grey.png'; ");
        icons.append(" var ic_cinza_s = 'https://cache.tracker.example/system/img/map/point_s_grey.png'; ");
        icons.append(" var ic_cinza_sw = 'https://cache.tracker.example/system/img/map/point_sw_grey.png'; ");
        icons.append(" var ic_cinza_sl = 'https://cache.tracker.example/system/img/map/point_sl_grey.png'; ");
        icons.append(" var ic_cinza_w = 'https://cache.tracker.example/system/img/map/point_w_grey.png'; ");
        icons.append(" var ic_cinza_l = 'https://cache.tracker.example/system/img/map/point_l_grey.png'; ");
        icons.append(" var ic_key_off = 'https://cache.tracker.example/system/img/icons/key_off.gif'; ");
        icons.append(" var ic_key_on = 'https://cache.tracker.example/system/img/icons/key_ok.gif'; ");

        return icons.toString();
    }

    /**
     * To draw the anchor on the map using the geopoint object.
     *
     * @param ancoraMobile - AncoraMobile Object
     * @return {@link String} - String to execute Javascript on Android WebView.
     */
    public String getAnchorGoogleMaps(AncoraMobile ancoraMobile) {
        // Draws a filled circle for the anchor, then fits the view to the page-level marker and
        // the circle's center. marker must already be set by an earlier script, such as
        // getLastPositionGoogleMaps.
        StringBuilder ancora = new StringBuilder();
        StringBuilder latlon = new StringBuilder();
        StringBuilder raio = new StringBuilder();

        latlon.append("   center: {lat: ".concat(String.valueOf(ancoraMobile.getLatitude()).concat(", lng: ").concat(String.valueOf(ancoraMobile.getLongitude())).concat("}, ")));
        // google.maps.Circle takes its radius in meters, so getRaio is read as meters.
        // String.valueOf writes the value as plain Java text.
        raio.append("   radius: ".concat(String.valueOf(ancoraMobile.getRaio())));

        ancora.append(" circle = new google.maps.Circle({ ");
        ancora.append("   map: map, ");
        ancora.append("   strokeColor: '#0000FF', ");
        ancora.append("   strokeOpacity: 1.0, ");
        ancora.append("   strokeWeight: 2, ");
        ancora.append("   fillColor: '#0000FF', ");
        ancora.append("   fillOpacity: 0.3, ");
        ancora.append(latlon.toString());
        ancora.append(raio.toString());
        ancora.append(" }); ");
        // bounds is replaced here, so this fit ignores any earlier route or fleet bounds and holds
        // only the marker and the circle's center.
        ancora.append(" bounds = new google.maps.LatLngBounds(); ");
        ancora.append(" bounds.extend(marker.getPosition()); ");
        ancora.append(" bounds.extend(circle.getCenter()); ");
        ancora.append(" map.fitBounds(bounds);");

        return ancora.toString();
    }

    /**
     * Initialize the LeafLet in the position screen for the first time.
     *
     * @param context - Context Object
     * @param tipoMapa - TipoMapa object
     * @return {@link String} - String to load Javascript executed on Javascript WebView
     */
    public String initMapLastPositionLeaflet(Context context, TipoMapa tipoMapa) {
        // controler starts at 3 and keeps that value only when the map type is "Esri". Every other
        // case assigns its own value.
        StringBuilder javascriptCodeLoadMapsLeafLet = new StringBuilder();
        int controler = 3;
        // x is 1, 2 or 3 and is written into the host name of the four self-hosted layers, which
        // spreads tile requests over three numbered hosts. All four layers in one script share the
        // same x.
        Random random = new Random();
        int x = random.nextInt(3);
        x = x + 1;

        // One dated key is computed per call and appended to every self-hosted layer URL.
        String key = getMapKey();
        // Layer names come from string resources, so the layer control shows translated labels.
        // They are placed between double quotes without escaping, so they must not contain a
        // double quote.
        String leafletJsMap = context.getString(R.string.leaflet_js_map);
        String leafletJsHybrid = context.getString(R.string.leaflet_js_hybrid);
        String leafletJsOsm = context.getString(R.string.leaflet_js_osm);
        String leafletJsBingHybrid = context.getString(R.string.leaflet_js_bing_hybrid);
        String leafletJsEsriWorldStreet = context.getString(R.string.leaflet_js_esri_world_street);
        String leafletJsStamenTonerLines = context.getString(R.string.leaflet_js_stamen_toner_lines);
        String leafletJsStamenTonerHybrid = context.getString(R.string.leaflet_js_stamen_toner_hybrid);

        // The four self-hosted layers differ only in the type parameter, 1 to 4. Leaflet fills
        // {z}, {x} and {y} for each tile, separately from the Java x already written into the
        // host.
        javascriptCodeLoadMapsLeafLet.append(" var mapLayer = L.tileLayer('http://tiles").append(x).append(".tracker.example/map?z={z}&x={x}&y={y}&type=1&key=").append(key).append("', {maxZoom: 18, attribution: ''}); ");
        javascriptCodeLoadMapsLeafLet.append(" var hybridLayer = L.tileLayer('http://tiles").append(x).append(".tracker.example/map?z={z}&x={x}&y={y}&type=2&key=").append(key).append("', {maxZoom: 18, attribution: ''}); ");
        javascriptCodeLoadMapsLeafLet.append(" var osmLayer = L.tileLayer('http://tiles").append(x).append(".tracker.example/map?z={z}&x={x}&y={y}&type=3&key=").append(key).append("', {maxZoom: 18, attribution: ''}); ");
        javascriptCodeLoadMapsLeafLet.append(" var bingHybridLayer = L.tileLayer('http://tiles").append(x).append(".tracker.example/map?z={z}&x={x}&y={y}&type=4&key=").append(key).append("', {maxZoom: 18, attribution: ''}); ");
        javascriptCodeLoadMapsLeafLet.append(" var esriLayer = L.tileLayer('https://server.arcgisonline.com/ArcGIS/rest/services/World_Imagery/MapServer/tile/{z}/{y}/{x}', {maxZoom: 18, attribution: ''}); ");
        javascriptCodeLoadMapsLeafLet.append(" var stamenTonerLinesLayer = L.tileLayer('https://tiles.stadiamaps.com/tiles/stamen_toner_lite/{z}/{x}/{y}{r}.{ext}', {attribution: '', maxZoom: 18, ext: 'png'}); ");
        javascriptCodeLoadMapsLeafLet.append(" var stamenTonerHybridLayer = L.tileLayer('https://tiles.stadiamaps.com/tiles/stamen_toner_lite/{z}/{x}/{y}{r}.{ext}', {attribution: '', maxZoom: 18, ext: 'png'}); ");
        // baseMaps are exclusive choices in the layer control, while overlayMaps can be turned on
        // over whichever base layer is shown.
        javascriptCodeLoadMapsLeafLet.append(" var baseMaps = { \"").append(leafletJsMap).append("\" : mapLayer, \"").append(leafletJsHybrid).append("\" : hybridLayer, \"").append(leafletJsOsm).append("\" : osmLayer, \"").append(leafletJsBingHybrid).append("\" : bingHybridLayer, \"").append(leafletJsEsriWorldStreet).append("\" : esriLayer }; ");
        javascriptCodeLoadMapsLeafLet.append(" var overlayMaps = { \"").append(leafletJsStamenTonerLines).append("\" : stamenTonerLinesLayer, \"").append(leafletJsStamenTonerHybrid).append("\" : stamenTonerHybridLayer }; ");

        // A null tipoMapa switches on the empty string and reaches the default. A non-null
        // tipoMapa with a null tipo throws, because switching on a null string does. The mapping
        // is Mapa 4, Hibrido 0, OSM 2, BingHibrido 1, Esri 3 and anything else -1.
        switch(tipoMapa != null ? tipoMapa.getTipo() : "") {
            case "Mapa":
                controler = 4;
                break;
            case "Hibrido":
                controler = 0;
                break;
            case "OSM":
                controler = 2;
                break;
            case "BingHibrido":
                controler = 1;
                break;
            case "Esri":
                break;
            default:
                controler = -1;
                break;
        }

        // Each numbered case picks a base layer, and leafletToner then adds overlays. Text
        // containing | adds both overlays, tonerLinhas (ignoring case) adds only the lines
        // overlay, other non-empty text adds only the hybrid overlay, and null or empty adds none.
        // Cases 0 to 4 are reached only with a non-null tipoMapa.
        switch (controler) {
            case 0:
                // For example, Hibrido with leafletToner "tonerLinhas|x" contains |, so the map
                // starts with hybridLayer plus both overlays.
                if(tipoMapa.getLeafletToner() != null && !tipoMapa.getLeafletToner().isEmpty()) {
                    if(tipoMapa.getLeafletToner().contains("|")) {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [hybridLayer, stamenTonerLinesLayer, stamenTonerHybridLayer]}); ");
                    } else if(tipoMapa.getLeafletToner().equalsIgnoreCase("tonerLinhas")) {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [hybridLayer, stamenTonerLinesLayer]}); ");
                    } else {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [hybridLayer, stamenTonerHybridLayer]}); ");
                    }
                } else {
                    javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [hybridLayer]}); ");
                }

                break;

            case 2:
                if(tipoMapa.getLeafletToner() != null && !tipoMapa.getLeafletToner().isEmpty()) {
                    if(tipoMapa.getLeafletToner().contains("|")) {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [osmLayer, stamenTonerLinesLayer, stamenTonerHybridLayer]}); ");
                    } else if(tipoMapa.getLeafletToner().equalsIgnoreCase("tonerLinhas")) {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [osmLayer, stamenTonerLinesLayer]}); ");
                    } else {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [osmLayer, stamenTonerHybridLayer]}); ");
                    }
                } else {
                    javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [osmLayer]}); ");
                }

                break;

            case 1:
                if(tipoMapa.getLeafletToner() != null && !tipoMapa.getLeafletToner().isEmpty()) {
                    if(tipoMapa.getLeafletToner().contains("|")) {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [bingHybridLayer, stamenTonerLinesLayer, stamenTonerHybridLayer]}); ");
                    } else if(tipoMapa.getLeafletToner().equalsIgnoreCase("tonerLinhas")) {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [bingHybridLayer, stamenTonerLinesLayer]}); ");
                    } else {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [bingHybridLayer, stamenTonerHybridLayer]}); ");
                    }
                } else {
                    javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [bingHybridLayer]}); ");
                }

                break;

            case 4:
                if(tipoMapa.getLeafletToner() != null && !tipoMapa.getLeafletToner().isEmpty()) {
                    if(tipoMapa.getLeafletToner().contains("|")) {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [mapLayer, stamenTonerLinesLayer, stamenTonerHybridLayer]}); ");
                    } else if(tipoMapa.getLeafletToner().equalsIgnoreCase("tonerLinhas")) {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [mapLayer, stamenTonerLinesLayer]}); ");
                    } else {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [mapLayer, stamenTonerHybridLayer]}); ");
                    }
                } else {
                    javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [mapLayer]}); ");
                }

                break;

            case 3:
                if(tipoMapa.getLeafletToner() != null && !tipoMapa.getLeafletToner().isEmpty()) {
                    if(tipoMapa.getLeafletToner().contains("|")) {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [esriLayer, stamenTonerLinesLayer, stamenTonerHybridLayer]}); ");
                    } else if(tipoMapa.getLeafletToner().equalsIgnoreCase("tonerLinhas")) {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [esriLayer, stamenTonerLinesLayer]}); ");
                    } else {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [esriLayer, stamenTonerHybridLayer]}); ");
                    }
                } else {
                    javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [esriLayer]}); ");
                }
                break;

            // -1 is reached for a null tipoMapa or an unknown type. The map then starts with
            // mapLayer and no overlays.
            default:
                javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [mapLayer]}); ");
        }

        // The layer control and the three change handlers are attached after the map exists.
        // myBaseLayerChange, myOverLayAdd and myOverLayRemove must be defined in the page.
        javascriptCodeLoadMapsLeafLet.append(" var layerControl = L.control.layers(baseMaps, overlayMaps); map.addControl(layerControl); ");
        javascriptCodeLoadMapsLeafLet.append(" map.on('baselayerchange', myBaseLayerChange); map.on('overlayadd', myOverLayAdd); map.on('overlayremove', myOverLayRemove); ");
        return javascriptCodeLoadMapsLeafLet.toString();
    }

    /**
     * Initialize the LeafLet in the map details screen for the first time.
     *
     * @param context - Context Object
     * @param tipoMapa - TipoMapa object
     * @return {@link String} - String to load Javascript executed on Javascript WebView
     * @param lat - Double latitude center map
     * @param lon - Double longitude center map
     */
    public String initMapDetailsLeaft(Context context, TipoMapa tipoMapa, Double lat, Double lon) {
        // Builds the same layer set and layer choice as initMapLastPositionLeaflet; only the two
        // overlay tile URLs differ. The map again starts at the fixed center with zoom 2.
        String latStr = String.valueOf(lat);
        String lonStr = String.valueOf(lon);
        StringBuilder javascriptCodeLoadMapsLeafLet = new StringBuilder();
        int controler = 3;

        Random random = new Random();
        int x = random.nextInt(3);
        x = x + 1;

        String key = getMapKey();
        String leafletJsMap = context.getString(R.string.leaflet_js_map);
        String leafletJsHybrid = context.getString(R.string.leaflet_js_hybrid);
        String leafletJsOsm = context.getString(R.string.leaflet_js_osm);
        String leafletJsBingHybrid = context.getString(R.string.leaflet_js_bing_hybrid);
        String leafletJsEsriWorldStreet = context.getString(R.string.leaflet_js_esri_world_street);
        String leafletJsStamenTonerLines = context.getString(R.string.leaflet_js_stamen_toner_lines);
        String leafletJsStamenTonerHybrid = context.getString(R.string.leaflet_js_stamen_toner_hybrid);

        javascriptCodeLoadMapsLeafLet.append(" var mapLayer = L.tileLayer('http://tiles").append(x).append(".tracker.example/map?z={z}&x={x}&y={y}&type=1&key=").append(key).append("', {maxZoom: 18, attribution: ''}); ");
        javascriptCodeLoadMapsLeafLet.append(" var hybridLayer = L.tileLayer('http://tiles").append(x).append(".tracker.example/map?z={z}&x={x}&y={y}&type=2&key=").append(key).append("', {maxZoom: 18, attribution: ''}); ");
        javascriptCodeLoadMapsLeafLet.append(" var osmLayer = L.tileLayer('http://tiles").append(x).append(".tracker.example/map?z={z}&x={x}&y={y}&type=3&key=").append(key).append("', {maxZoom: 18, attribution: ''}); ");
        javascriptCodeLoadMapsLeafLet.append(" var bingHybridLayer = L.tileLayer('http://tiles").append(x).append(".tracker.example/map?z={z}&x={x}&y={y}&type=4&key=").append(key).append("', {maxZoom: 18, attribution: ''}); ");
        javascriptCodeLoadMapsLeafLet.append(" var esriLayer = L.tileLayer('https://server.arcgisonline.com/ArcGIS/rest/services/World_Imagery/MapServer/tile/{z}/{y}/{x}', {maxZoom: 18, attribution: ''}); ");
        javascriptCodeLoadMapsLeafLet.append(" var stamenTonerLinesLayer = L.tileLayer('https://stamen-tiles-{s}.a.ssl.fastly.net/toner-lines/{z}/{x}/{y}{r}.{ext}', {attribution: '', maxZoom: 18, ext: 'png'}); ");
        javascriptCodeLoadMapsLeafLet.append(" var stamenTonerHybridLayer = L.tileLayer('https://stamen-tiles-{s}.a.ssl.fastly.net/toner-hybrid/{z}/{x}/{y}{r}.{ext}', {attribution: '', maxZoom: 18, ext: 'png'}); ");
        javascriptCodeLoadMapsLeafLet.append(" var baseMaps = { \"").append(leafletJsMap).append("\" : mapLayer, \"").append(leafletJsHybrid).append("\" : hybridLayer, \"").append(leafletJsOsm).append("\" : osmLayer, \"").append(leafletJsBingHybrid).append("\" : bingHybridLayer, \"").append(leafletJsEsriWorldStreet).append("\" : esriLayer }; ");
        javascriptCodeLoadMapsLeafLet.append(" var overlayMaps = { \"").append(leafletJsStamenTonerLines).append("\" : stamenTonerLinesLayer, \"").append(leafletJsStamenTonerHybrid).append("\" : stamenTonerHybridLayer }; ");

        // tipo is computed before the switch, so a null tipoMapa becomes the empty string and
        // lands in the default. A null getTipo still throws.
        String tipo = tipoMapa != null ? tipoMapa.getTipo() : "";
        switch(tipo) {
            case "OSM":
                controler = 2;
                break;
            case "Mapa":
                controler = 4;
                break;
            case "Hibrido":
                controler = 0;
                break;
            case "BingHibrido":
                controler = 1;
                break;
            case "Esri":
                break;
            default:
                controler = -1;
                break;
        }

        // Follows the same base and overlay rules as the last-position screen. | adds both
        // overlays, tonerLinhas only the lines overlay, other text only the hybrid overlay, and
        // null or empty adds none.
        switch (controler) {
            case 0:
                if(tipoMapa.getLeafletToner() != null && !tipoMapa.getLeafletToner().isEmpty()) {
                    if(tipoMapa.getLeafletToner().contains("|")) {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [hybridLayer, stamenTonerLinesLayer, stamenTonerHybridLayer]}); ");
                    } else if(tipoMapa.getLeafletToner().equalsIgnoreCase("tonerLinhas")) {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [hybridLayer, stamenTonerLinesLayer]}); ");
                    } else {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [hybridLayer, stamenTonerHybridLayer]}); ");
                    }
                } else {
                    javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [hybridLayer]}); ");
                }

                break;

            case 2:
                if(tipoMapa.getLeafletToner() != null && !tipoMapa.getLeafletToner().isEmpty()) {
                    if(tipoMapa.getLeafletToner().contains("|")) {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [osmLayer, stamenTonerLinesLayer, stamenTonerHybridLayer]}); ");
                    } else if(tipoMapa.getLeafletToner().equalsIgnoreCase("tonerLinhas")) {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [osmLayer, stamenTonerLinesLayer]}); ");
                    } else {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [osmLayer, stamenTonerHybridLayer]}); ");
                    }
                } else {
                    javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [osmLayer]}); ");
                }

                break;

            case 1:
                if(tipoMapa.getLeafletToner() != null && !tipoMapa.getLeafletToner().isEmpty()) {
                    if(tipoMapa.getLeafletToner().contains("|")) {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [bingHybridLayer, stamenTonerLinesLayer, stamenTonerHybridLayer]}); ");
                    } else if(tipoMapa.getLeafletToner().equalsIgnoreCase("tonerLinhas")) {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [bingHybridLayer, stamenTonerLinesLayer]}); ");
                    } else {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [bingHybridLayer, stamenTonerHybridLayer]}); ");
                    }
                } else {
                    javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [bingHybridLayer]}); ");
                }

                break;

            case 4:
                if(tipoMapa.getLeafletToner() != null && !tipoMapa.getLeafletToner().isEmpty()) {
                    if(tipoMapa.getLeafletToner().contains("|")) {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [mapLayer, stamenTonerLinesLayer, stamenTonerHybridLayer]}); ");
                    } else if(tipoMapa.getLeafletToner().equalsIgnoreCase("tonerLinhas")) {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [mapLayer, stamenTonerLinesLayer]}); ");
                    } else {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [mapLayer, stamenTonerHybridLayer]}); ");
                    }
                } else {
                    javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [mapLayer]}); ");
                }

                break;

            case 3:
                if(tipoMapa.getLeafletToner() != null && !tipoMapa.getLeafletToner().isEmpty()) {
                    if(tipoMapa.getLeafletToner().contains("|")) {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [esriLayer, stamenTonerLinesLayer, stamenTonerHybridLayer]}); ");
                    } else if(tipoMapa.getLeafletToner().equalsIgnoreCase("tonerLinhas")) {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [esriLayer, stamenTonerLinesLayer]}); ");
                    } else {
                        javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [esriLayer, stamenTonerHybridLayer]}); ");
                    }
                } else {
                    javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [esriLayer]}); ");
                }
                break;

            default:
                javascriptCodeLoadMapsLeafLet.append(" var map = L.map('map', {attributionControl: false, center: [-13.7016011, -69.702153], zoom: 2, layers: [mapLayer]}); ");
        }

        // The layer control and handlers are added last, as in initMapLastPositionLeaflet, so they
        // act on the map that was just created.
        javascriptCodeLoadMapsLeafLet.append(" var layerControl = L.control.layers(baseMaps, overlayMaps); map.addControl(layerControl); ");
        javascriptCodeLoadMapsLeafLet.append(" map.on('baselayerchange', myBaseLayerChange); map.on('overlayadd', myOverLayAdd); map.on('overlayremove', myOverLayRemove); ");

        return javascriptCodeLoadMapsLeafLet.toString();
    }

    /**
     * To get last position markers and add popup in the markers.
     *
     * @param listaVeiculoMobile - RealmResults Object
     * @param context - Context Object
     * @param isAnimate - Boolean Object
     * @return {@link String} - String to execute Javascript on Android WebView.
     */
    public String mapaUltimaPosicao(RealmResults<VeiculoMobile> listaVeiculoMobile, Context context, boolean isAnimate) {
        StringBuilder mapaUltimaPosicaoLeafLet = new StringBuilder();

        // A null list gives an empty string. An empty list reaches the else branch, runs the loop
        // zero times and also gives an empty string.
        if(listaVeiculoMobile != null) {
            // A single vehicle is drawn with the page-level marker, its popup is opened at once
            // and the view moves to zoom 17. Two or more vehicles go through a cluster group
            // instead.
            if(listaVeiculoMobile.size() == 1) {
                VeiculoMobile veiculoMobile = listaVeiculoMobile.get(0);
                // The position is used without a null check, so every vehicle passed here must
                // have one.
                double lat = veiculoMobile.getPosicaoMobile().getLatitude();
                double lon = veiculoMobile.getPosicaoMobile().getLongitude();

                // The marker script is built in pieces: coordinates and the start of the labelled
                // icon, then the label text, then iconUrl, then sizes, anchors and popup. Each
                // piece closes the double-quoted value that the previous piece opened.
                mapaUltimaPosicaoLeafLet.append("marker = new L.Marker([".concat(String.valueOf(lat)).concat(",").concat(String.valueOf(lon))
                        .concat("],{icon: new L.Icon.Label.Default({ labelText:\""));

                // The fleet prefix is used only when the parameter exists, its value is exactly
                // "1" and the vehicle has a non-empty fleet. The combined text is HTML encoded and
                // escaped as one label.
                if(ppVisualizarFrota != null && veiculoMobile.getFrota() != null && !veiculoMobile.getFrota().isEmpty() && ppVisualizarFrota.getValor().equals("1")) {
                    mapaUltimaPosicaoLeafLet.append(escapeLabel(veiculoMobile.getFrota() + " - " + veiculoMobile.getPlaca()));
                } else {
                    mapaUltimaPosicaoLeafLet.append(escapeLabel(veiculoMobile.getPlaca()));
                }

                if(veiculoMobile.getTipo() != null && !veiculoMobile.getTipo().isEmpty()) {
                    mapaUltimaPosicaoLeafLet.append("\", iconUrl:\"".concat(escapeJs(veiculoMobile.getTipo())));
                } else {
                    mapaUltimaPosicaoLeafLet.append("\", iconUrl:\"".concat("http://cache.tracker.example/system/img/map/point_car_y.png"));
                }

                // The popup text is placed inside double quotes without escaping here.
                // popupPosicaoToString must therefore return text that cannot end a double-quoted
                // JavaScript string.
                mapaUltimaPosicaoLeafLet.append("\", iconSize: new L.Point(30, 30), iconAnchor: new L.Point(0, 0), labelAnchor: new L.Point(-45, 30), labelClassName: 'my-label', shadowUrl: ''  }) }).bindPopup(\""
                        .concat(popupMapaUtils.popupPosicaoToString(veiculoMobile, true, context, veiculoMobile.getPopLayoutClient())).concat("\").openPopup(); "));
                mapaUltimaPosicaoLeafLet.append("map.addLayer(marker); ");

                // flyTo animates the move while setView jumps straight to the point; both use zoom
                // 17.
                if(isAnimate) {
                    mapaUltimaPosicaoLeafLet.append(" map.flyTo([").append(lat).append(",").append(lon).append("], 17);");
                } else {
                    mapaUltimaPosicaoLeafLet.append(" map.setView([").append(lat).append(",").append(lon).append("], 17);");
                }
            } else {
                // script collects the group.addLayer calls and script2 holds the creation of the
                // cluster group. script2 is emitted first, so the group exists before any marker
                // is added to it.
                StringBuilder script = new StringBuilder();
                StringBuilder script2 = new StringBuilder();

                for(int i = 0; i < listaVeiculoMobile.size(); i++) {
                    VeiculoMobile veiculoMobile = listaVeiculoMobile.get(i);
                    double lat = veiculoMobile.getPosicaoMobile().getLatitude();
                    double lon = veiculoMobile.getPosicaoMobile().getLongitude();

                    // On the last index the same marker is built, then the group creation is
                    // queued. map.addLayer and fitBounds are placed after all addLayer calls, so
                    // the view covers every marker.
                    if((listaVeiculoMobile.size() - 1) == i) {
                        // Each marker gets its own markerp variable, such as markerp0 to markerp4
                        // for five vehicles, so all of them stay reachable for the group.
                        mapaUltimaPosicaoLeafLet.append(("var markerp").concat(String.valueOf(i)).concat(" = new L.Marker([").concat(String.valueOf(lat)).concat(",").concat(String.valueOf(lon))
                                .concat("],{icon: new L.Icon.Label.Default({ labelText:\""));

                        if(ppVisualizarFrota != null && veiculoMobile.getFrota() != null && !veiculoMobile.getFrota().isEmpty() && ppVisualizarFrota.getValor().equals("1")) {
                            mapaUltimaPosicaoLeafLet.append(escapeLabel(veiculoMobile.getFrota() + " - " + veiculoMobile.getPlaca()));
                        } else {
                            mapaUltimaPosicaoLeafLet.append(escapeLabel(veiculoMobile.getPlaca()));
                        }

                        if(veiculoMobile.getTipo() != null && !veiculoMobile.getTipo().isEmpty()) {
                            mapaUltimaPosicaoLeafLet.append("\", iconUrl:\"".concat(escapeJs(veiculoMobile.getTipo())));
                        } else {
                            mapaUltimaPosicaoLeafLet.append("\", iconUrl:\"".concat("http://cache.tracker.example/system/img/map/point_car_y.png"));
                        }

                        mapaUltimaPosicaoLeafLet.append("\", iconSize: new L.Point(30, 30), iconAnchor: new L.Point(0, 0), labelAnchor: new L.Point(-45, 30), labelClassName: 'my-label', shadowUrl: ''  }) }).bindPopup(\""
                                .concat(popupMapaUtils.popupPosicaoToString(veiculoMobile, true, context, veiculoMobile.getPopLayoutClient())).concat("\").openPopup(); "));
                        script.append("group.addLayer(markerp"+i+"); ");
                        // group is assigned without var, so it replaces any earlier page-level
                        // group. limparMapaDetalhesLeaflet removes it by that name.
                        script2.append("group = L.markerClusterGroup(); ");
                        script.append("map.addLayer(group); map.fitBounds(group.getBounds());");
                    } else {
                        mapaUltimaPosicaoLeafLet.append(("var markerp").concat(String.valueOf(i)).concat(" = new L.Marker([").concat(String.valueOf(lat)).concat(",").concat(String.valueOf(lon))
                                .concat("],{icon: new L.Icon.Label.Default({ labelText:\""));
                        if(ppVisualizarFrota != null && ppVisualizarFrota.getValor().equals("1") && veiculoMobile.getFrota() != null && !veiculoMobile.getFrota().isEmpty()) {
                            mapaUltimaPosicaoLeafLet.append(escapeLabel(veiculoMobile.getFrota() + " - " + veiculoMobile.getPlaca()));
                        } else {
                            mapaUltimaPosicaoLeafLet.append(escapeLabel(veiculoMobile.getPlaca()));
                        }
                        if(veiculoMobile.getTipo() != null && !veiculoMobile.getTipo().isEmpty()) {
                            mapaUltimaPosicaoLeafLet.append("\", iconUrl:\"".concat(escapeJs(veiculoMobile.getTipo())));
                        } else {
                            mapaUltimaPosicaoLeafLet.append("\", iconUrl:\"".concat("http://cache.tracker.example/system/img/map/point_car_y.png"));
                        }
                        mapaUltimaPosicaoLeafLet.append("\", iconSize: new L.Point(30, 30), iconAnchor: new L.Point(0, 0), labelAnchor: new L.Point(-45, 30), labelClassName: 'my-label', shadowUrl: ''  }) }).bindPopup(\""
                                .concat(popupMapaUtils.popupPosicaoToString(veiculoMobile, true, context, veiculoMobile.getPopLayoutClient())).concat("\").openPopup(); "));
                        // Middle markers only queue their addLayer call. The group is created and
                        // added to the map once, from the last index.
                        script.append("group.addLayer(markerp".concat(String.valueOf(i)).concat("); "));
                    }
                }

                mapaUltimaPosicaoLeafLet.append(script2.toString());
                mapaUltimaPosicaoLeafLet.append(script.toString());
            }
        }

        return mapaUltimaPosicaoLeafLet.toString();
    }

    /**
     * Get latest position by vehicle and add popup in the markers.
     *
     * @param veiculoMobile - VeiculoMobile Object
     * @param context - Context Object
     * @param isAnimate - Boolean Object
     * @return {@link String} - String to execute Javascript on Android WebView.
     */
    public String getLastPositionLeaflet(VeiculoMobile veiculoMobile, Context context, boolean isAnimate) {
        // The builder starts with iconProa's 372 icon declarations, which come before the marker
        // script.
        StringBuilder lastPositionLeafLet = new StringBuilder(iconProa());

        // A missing position is not checked here, so the vehicle must have one.
        double lat = veiculoMobile.getPosicaoMobile().getLatitude();
        double lon = veiculoMobile.getPosicaoMobile().getLongitude();

        lastPositionLeafLet.append(" marker = new L.Marker([".concat(String.valueOf(lat)).concat(",").concat(String.valueOf(lon))
                .concat("],{icon: new L.Icon.Label.Default({ labelText:\""));

        if(ppVisualizarFrota != null && ppVisualizarFrota.getValor().equals("1") && veiculoMobile.getFrota() != null && !veiculoMobile.getFrota().isEmpty()) {
            lastPositionLeafLet.append(escapeLabel(veiculoMobile.getFrota() + " - " + veiculoMobile.getPlaca()));
        } else {
            lastPositionLeafLet.append(escapeLabel(veiculoMobile.getPlaca()));
        }

        if(veiculoMobile.getTipo() != null && !veiculoMobile.getTipo().isEmpty()) {
            lastPositionLeafLet.append("\", iconUrl:\"".concat(escapeJs(veiculoMobile.getTipo())));
        } else {
            lastPositionLeafLet.append("\", iconUrl:\"".concat("http://cache.tracker.example/system/img/map/point_car_y.png"));
        }

        // addTo(map) places the marker at once. Its popup is bound after the view moves and is not
        // opened.
        lastPositionLeafLet.append("\", iconSize: new L.Point(30, 30), iconAnchor: new L.Point(0, 0), labelAnchor: new L.Point(-45, 30), labelClassName: 'my-label', shadowUrl: ''  }) }).addTo(map); ");

        // Zoom 16 here, one level below the 17 used by mapaUltimaPosicao.
        if(isAnimate) {
            lastPositionLeafLet.append(" map.flyTo([").append(lat).append(",").append(lon).append("], 16);");
        } else {
            lastPositionLeafLet.append(" map.setView([").append(lat).append(",").append(lon).append("], 16);");
        }

        // The popup builder gets false here, where mapaUltimaPosicao passes true. The result again
        // goes inside double quotes without escaping.
        lastPositionLeafLet.append(" marker.bindPopup(\"".concat(popupMapaUtils.popupPosicaoToString(veiculoMobile, false, context, veiculoMobile.getPopLayoutClient())).concat("\");"));

        return lastPositionLeafLet.toString();
    }

    /**
     * To get the arrow icons on map using iconUrl.
     *
     * @return {@link String} - String to execute Javascript on Android WebView.
     */
    public String iconProa() {
        // Declares Leaflet icon objects, each 20 by 20 pixels, named like the values getIconeSeta
        // returns. Route markers use these names as their icon option.
        StringBuilder stringBuilderIconUrl = new StringBuilder();

        // Only even headings are declared: 0, 2 and so on up to 360, which gives 181 red and green
        // pairs. With the ten grey and key icons below, this makes 372 declarations.
        for(int i = 0; i <= 360; i++) {
            if(i % 2 == 0) {
                stringBuilderIconUrl.append(" var ic_verde_" + i + " = L.icon({iconUrl: 'http://cache.tracker.example/system/img/map/proa/png/verde_" + i + ".png',iconSize: [20, 20]});");
                stringBuilderIconUrl.append(" var ic_vermelho_" + i + " = L.icon({iconUrl: 'http://cache.tracker.example/system/img/map/proa/png/vermelho_" + i + ".png',iconSize: [20, 20]});");
            }
        }

        stringBuilderIconUrl.append(" var ic_cinza_n =  L.icon({iconUrl: 'https://cache.tracker.example/system/img/map/point_n_grey.png',iconSize: [20, 20]}); ");
        stringBuilderIconUrl.append(" var ic_cinza_nl =  L.icon({iconUrl: 'https://cache.tracker.example/system/img/map/point_nl_grey.png',iconSize: [20, 20]}); ");
        stringBuilderIconUrl.append(" var ic_cinza_nw =  L.icon({iconUrl: 'https://cache.tracker.example/system/img/map/point_nw_grey.png',iconSize: [20, 20]}); ");
        stringBuilderIconUrl.append(" var ic_cinza_s =  L.icon({iconUrl: 'https://cache.tracker.example/system/img/map/point_s_grey.png',iconSize: [20, 20]}); ");
        stringBuilderIconUrl.append(" var ic_cinza_sw =  L.icon({iconUrl: 'https://cache.tracker.example/system/img/map/point_sw_grey.png',iconSize: [20, 20]}); ");
        stringBuilderIconUrl.append(" var ic_cinza_sl =  L.icon({iconUrl: 'https://cache.tracker.example/system/img/map/point_sl_grey.png',iconSize: [20, 20]}); ");
        stringBuilderIconUrl.append(" var ic_cinza_w =  L.icon({iconUrl: 'https://cache.tracker.example/system/img/map/point_w_grey.png',iconSize: [20, 20]}); ");
        stringBuilderIconUrl.append(" var ic_cinza_l =  L.icon({iconUrl: 'https://cache.tracker.example/system/img/map/point_l_grey.png',iconSize: [20, 20]}); ");
        stringBuilderIconUrl.append(" var ic_key_off = L.icon({iconUrl:  'https://cache.tracker.example/system/img/icons/key_off.gif',iconSize: [20, 20]}); ");
        stringBuilderIconUrl.append(" var ic_key_on = L.icon({iconUrl: 'https://cache.tracker.example/system/img/icons/key_ok.gif',iconSize: [20, 20]}); ");

        return stringBuilderIconUrl.toString();
    }

    /**
     * To clear the markers, for details screen.
     *
     * @return {@link String} - String to execute Javascript on Android WebView.
     */
    public String limparMapaDetalhesLeaflet() {
        StringBuilder stringLimpaMapa = new StringBuilder();
        // Covers the marker, the route polyline, the cluster or layer group and the anchor circle
        // that the detail scripts create. Each name must be declared in the page, because testing
        // an undeclared name throws a ReferenceError.
        stringLimpaMapa.append(" if(marker != null) {map.removeLayer(marker);} if(polygon != null) {map.removeLayer(polygon);} if(group != null) {map.removeLayer(group);}");
        stringLimpaMapa.append("if(circle != null) {map.removeLayer(circle);} if(group != null) {map.removeLayer(group);} ");

        return stringLimpaMapa.toString();
    }

    /**
     * Draw the anchor on the map using the geopoint object.
     *
     * @param anchor - AncoraMobile Object
     * @return {@link String} - String to execute Javascript on Android WebView.
     */
    public String getAncora(AncoraMobile anchor) {
        StringBuilder anchorStringBuilder = new StringBuilder();

        // A null anchor gives an empty string and leaves the map unchanged.
        if(anchor != null) {
            // A Leaflet circle radius is in meters. The circle is added to the map and then
            // grouped with the page-level marker, so fitBounds frames both. marker must already be
            // set, for example by getLastPositionLeaflet or getUltimaPosicao.
            anchorStringBuilder.append(" circle = L.circle([".concat(String.valueOf(anchor.getLatitude())).concat(",").concat(String.valueOf(anchor.getLongitude())).concat("], {"));
            anchorStringBuilder.append("  color: 'blue',   fillColor: '#0000FF',   fillOpacity: 0.3, ");
            anchorStringBuilder.append("  radius: ".concat(String.valueOf(anchor.getRaio())));
            anchorStringBuilder.append("}).addTo(map); ");
            anchorStringBuilder.append(" markers = L.featureGroup([marker, circle]).addTo(map);  map.fitBounds(markers.getBounds()); ");
        }

        return anchorStringBuilder.toString();
    }

    /**
     * To draw lines on Map and markers to create polyline, for details screen.
     *
     * @param context - Context Object
     * @param veiculoMobile - VeiculoMobile Object
     * @return {@link String} - String to execute Javascript on Android WebView.
     */
    public String mapaDetalhesRota(VeiculoMobile veiculoMobile, Context context) {
        StringBuilder stringBuilderMapaDetahlesRota = new StringBuilder();
        HashMap<Integer, String> markers = new HashMap<>();

        // A null vehicle, device or list, or an empty list, shows the not-found Snackbar and
        // returns an empty string. A single position is still drawn.
        if(veiculoMobile != null && veiculoMobile.getDispositivoMobile() != null && veiculoMobile.getDispositivoMobile().getListPosicaoMobile() != null &&
                !veiculoMobile.getDispositivoMobile().getListPosicaoMobile().isEmpty()) {
            StringBuilder stringBuilderHeader = new StringBuilder();
            StringBuilder stringBuilderMarkers = new StringBuilder();
            // The cluster group spiderfies at the deepest zoom and shows no coverage outline on
            // hover. The newline characters only break lines inside the generated script.
            StringBuilder markerCluster = new StringBuilder(" var markersGroup1 = new L.MarkerClusterGroup({ \n spiderfyOnMaxZoom: true, \n showCoverageOnHover: false \n });");
            StringBuilder popupString = new StringBuilder();

            for(int i = 0; i < veiculoMobile.getDispositivoMobile().getListPosicaoMobile().size(); i++) {
                double lat = veiculoMobile.getDispositivoMobile().getListPosicaoMobile().get(i).getLatitude();
                double lon = veiculoMobile.getDispositivoMobile().getListPosicaoMobile().get(i).getLongitude();
                // Each coordinate is logged at info level, one pair per position, so a long route
                // writes many log lines.
                Log.i("lat: ", String.valueOf(lat));
                Log.i("lon: ", String.valueOf(lon));
                // popupString is rebuilt for each position, so one point's client layout never
                // carries over to the next. A null layout leaves it empty.
                popupString = new StringBuilder("");

                //PopUp Layout Client
                if(veiculoMobile.getDispositivoMobile().getListPosicaoMobile().get(i).getPopLayoutClient() != null) {
                    popupString.append(veiculoMobile.getDispositivoMobile().getListPosicaoMobile().get(i).getPopLayoutClient());
                }

                // The header builds the polyline literal over the iterations: the first point
                // opens it with [[, middle points add [lat,lon], and the last point closes it with
                // ]] );. Three points give polygon = L.polyline( [[a,b], [c,d], [e,f]] );
                if(i == 0) {
                    // With one position, the literal is opened and closed in the same step.
                    if(veiculoMobile.getDispositivoMobile().getListPosicaoMobile().size() == 1) {
                        stringBuilderHeader.append("polygon = L.polyline( [[".concat(String.valueOf(lat)).concat(",").concat(String.valueOf(lon)).concat("]]),"));
                    } else {
                        stringBuilderHeader.append(" polygon = L.polyline( [[".concat(String.valueOf(lat)).concat(",").concat(String.valueOf(lon)).concat("], "));
                    }
                    // The first point gets the page-level marker with the vehicle icon, or the
                    // default car icon when tipo is empty, and is added to the map directly.
                    stringBuilderMarkers.append(" marker = new L.Marker([".concat(String.valueOf(lat)).concat(",").concat(String.valueOf(lon)));

                    if(veiculoMobile.getTipo() != null && !veiculoMobile.getTipo().isEmpty()) {
                        stringBuilderMarkers.append("],{icon: new L.Icon.Label.Default({iconUrl:\"".concat(escapeJs(veiculoMobile.getTipo())));
                    } else {
                        stringBuilderMarkers.append("],{icon: new L.Icon.Label.Default({iconUrl:\"".concat("http://cache.tracker.example/system/img/map/point_car_y.png"));
                    }

                    stringBuilderMarkers.append("\", iconSize: new L.Point(30, 30), iconAnchor: new L.Point(0, 0), labelAnchor: new L.Point(-45, 30), labelClassName: 'my-label', shadowUrl: ''  }) }).addTo(map); ");
                    // popupProa gets false for the first point and true for every later one. Its
                    // result goes inside double quotes without escaping.
                    stringBuilderMarkers.append(" marker.bindPopup(\"".concat(popupMapaUtils.popupProa(veiculoMobile, i, context, popupString, false)).concat("\");"));
                    // arrayMarker is declared with the first point so that later points can fill
                    // their slots. Each slot index equals the position index.
                    stringBuilderMarkers.append(" var arrayMarker = []; ").append("arrayMarker[" + i + "] = marker; ");

                } else if(i == (veiculoMobile.getDispositivoMobile().getListPosicaoMobile().size() - 1)) {

                    stringBuilderHeader.append("[".concat(String.valueOf(lat)).concat(",").concat(String.valueOf(lon)).concat("]] ); "));
                    // Later points use an arrow icon named by getIconeSeta, such as ic_verde_46.
                    // That name refers to an L.icon variable that iconProa must already have
                    // declared.
                    stringBuilderMarkers.append(" var markerp".concat(String.valueOf(i)).concat(" = new L.Marker([").concat(String.valueOf(lat)).concat(",").concat(String.valueOf(lon))
                            .concat("],{icon: ".concat(getIconeSeta(veiculoMobile, i)).concat("}).bindPopup(\"").concat(popupMapaUtils.popupProa(veiculoMobile, i, context, popupString, true)).concat("\");")));
                    stringBuilderMarkers.append(" arrayMarker[".concat(String.valueOf(i)).concat("] = markerp").concat(String.valueOf(i)).concat("; "));

                } else {
                    stringBuilderHeader.append("[".concat(String.valueOf(lat)).concat(",").concat(String.valueOf(lon)).concat("], "));
                    stringBuilderMarkers.append(" var markerp".concat(String.valueOf(i)).concat(" = new L.Marker([").concat(String.valueOf(lat)).concat(",").concat(String.valueOf(lon))
                            .concat("],{icon: ").concat(getIconeSeta(veiculoMobile, i)).concat("}).bindPopup(\"").concat(popupMapaUtils.popupProa(veiculoMobile, i, context, popupString, true)).concat("\");"));
                    stringBuilderMarkers.append(" arrayMarker[" + i + "] = markerp" + i + "; ");
                }

                // Every marker, including the first, is added to the cluster group. map.addLayer
                // is emitted once per point for the same group.
                markerCluster.append(" markersGroup1.addLayer(arrayMarker[" + i + "]); ");
                markerCluster.append(" map.addLayer(markersGroup1); ");
            }

            stringBuilderMapaDetahlesRota.append(stringBuilderHeader.toString());
            stringBuilderMapaDetahlesRota.append(stringBuilderMarkers.toString());
            stringBuilderMapaDetahlesRota.append(markerCluster.toString());
            // group wraps all markers plus the polyline, so limparMapaDetalhesLeaflet can remove
            // them in one call. fitBounds uses the polyline, so the whole route is framed.
            stringBuilderMapaDetahlesRota.append(" var group = L.layerGroup(arrayMarker).addLayer(polygon).addTo(map); ");
            stringBuilderMapaDetahlesRota.append(" map.fitBounds(polygon.getBounds()); ");
        } else {
            // The message is shown on the coordinatorLayoutMain view of the activity held by
            // ApplicationUtils. The duration 0 equals Snackbar.LENGTH_LONG.
            Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain),
                    context.getString(R.string.snack_position_not_found), 0).show();
        }

        return stringBuilderMapaDetahlesRota.toString();
    }

    /**
     * To get arrow icon by vehicle position, for details screen.
     *
     * @param veiculoMobile - VeiculoMobile Object
     * @param i - integer Index
     * @return {@link String} - String to execute Javascript on Android WebView.
     */
    private String getIconeSeta(VeiculoMobile veiculoMobile, int i) {
        // Builds the Leaflet arrow icon name for position i by cutting the heading's text rather
        // than rounding it as an integer. The result must match a name declared by iconProa.
        StringBuilder proaString = new StringBuilder();
        Double proa = veiculoMobile.getDispositivoMobile().getListPosicaoMobile().get(i).getProa();
        // Double.toString always gives at least three characters, such as 0.0, so this first cut
        // cannot run past the end of the string.
        String proaStringCut = veiculoMobile.getDispositivoMobile().getListPosicaoMobile().get(i).getProa().toString().substring(0, 3);

        // Event ids 2, 3 and 4 take priority over flag and ignition. Id 2 gives ic_key_on, and ids
        // 3 and 4 give ic_key_off.
        if(veiculoMobile.getDispositivoMobile().getListPosicaoMobile().get(i).getEvento_id() != null &&
                (veiculoMobile.getDispositivoMobile().getListPosicaoMobile().get(i).getEvento_id() == 2 ||
                        veiculoMobile.getDispositivoMobile().getListPosicaoMobile().get(i).getEvento_id() == 3 ||
                        veiculoMobile.getDispositivoMobile().getListPosicaoMobile().get(i).getEvento_id() == 4)) {

            switch (veiculoMobile.getDispositivoMobile().getListPosicaoMobile().get(i).getEvento_id()) {
                case 2:
                    proaString.append("ic_key_on");
                    break;

                case 3:
                    proaString.append("ic_key_off");
                    break;

                default:
                    proaString.append("ic_key_off");
                    break;
            }
        } else if(veiculoMobile.getDispositivoMobile().getListPosicaoMobile().get(i).getFlag() != null &&
                (veiculoMobile.getDispositivoMobile().getListPosicaoMobile().get(i).getFlag().equals("1") ||
                        veiculoMobile.getDispositivoMobile().getListPosicaoMobile().get(i).getFlag().equals("3"))) {
            // The ranges do not overlap, so at most one grey name is appended. They use the same
            // sectors as getIconeSetaGoogleMaps; for example, 200.0 gives ic_cinza_s.
            if(proa > 337.0000 && proa <= 360.0000) {
                proaString.append("ic_cinza_n");
            }
            if(proa >= 0.0000 && proa <= 22.0000) {
                proaString.append("ic_cinza_n");
            }
            if(proa > 22.0000 && proa <= 67.0000) {
                proaString.append("ic_cinza_nl");
            }
            if(proa > 67.0000 && proa <= 112.0000) {
                proaString.append("ic_cinza_l");
            }
            if(proa > 112.0000 && proa <= 157.0000) {
                proaString.append("ic_cinza_sl");
            }
            if(proa > 157.0000 && proa <= 202.0000) {
                proaString.append("ic_cinza_s");
            }
            if(proa > 202.0000 && proa <= 247.0000) {
                proaString.append("ic_cinza_sw");
            }
            if(proa > 247.0000 && proa <= 292.0000) {
                proaString.append("ic_cinza_w");
            }
            if(proa > 292.0000 && proa <= 337.0000) {
                proaString.append("ic_cinza_nw");
            }
            // Headings above 360 use the south arrow, as in getIconeSetaGoogleMaps.
            if(proa > 360.0000) {
                proaString.append("ic_cinza_s");
            }
        } else {
            proaString.append("ic_");
            // equals(0) compares against the boxed Integer 0. Status 0 selects red and any other
            // non-null value selects green.
            if(veiculoMobile.getDispositivoMobile().getListPosicaoMobile().get(i).getStatusIgnicao().equals(0)) {
                proaString.append("vermelho_");
            } else {
                proaString.append("verde_");
            }
            // Even headings go through text cutting. For example, 46.0 gives "46." which contains
            // a dot, so "46" is used. 8.0 is cut twice down to "8". 124.0 gives "124".
            if(proa % 2 == 0) {
                if(proaStringCut.contains(".")) {
                    proaStringCut = veiculoMobile.getDispositivoMobile().getListPosicaoMobile().get(i).getProa().toString().substring(0, 2);
                    if(proaStringCut.contains(".")) {
                        proaStringCut = veiculoMobile.getDispositivoMobile().getListPosicaoMobile().get(i).getProa().toString().substring(0, 1);
                        proaString.append(proaStringCut);
                    } else {
                        proaString.append(proaStringCut);
                    }
                } else {
                    // A three-digit cut below 361 is kept, or lowered by one when it is odd. A cut
                    // of 361 or more, such as from 400.0, gives 180.
                    if(Integer.parseInt(proaStringCut) < 361) {
                        Integer res = Integer.valueOf(proaStringCut);
                        if(res % 2 != 0) {
                            proaString.append((res - 1));
                        } else {
                            proaString.append(proaStringCut);
                        }
                    } else {
                        proaStringCut = "180";
                        proaString.append(proaStringCut);
                    }
                }
            } else {
                // Odd or fractional headings are first lowered by one and then cut the same way.
                // 47.0 becomes 46.0 and then 46. 124.6 becomes 123.6, which cuts to 123, is odd
                // and so gives 122. 7.0 becomes 6.0 and then 6.
                proa = proa - 1;
                proaStringCut = proa.toString().substring(0, 3);
                if(proaStringCut.contains(".")) {
                    proaStringCut = proa.toString().substring(0, 2);
                    if(proaStringCut.contains(".")) {
                        proaStringCut = proa.toString().substring(0, 1);
                        proaString.append(proaStringCut);
                    } else {
                        // A two-digit cut can still be odd. For example, 48.5 lowered to 47.5 cuts
                        // to 47, which becomes 46.
                        if(Integer.valueOf(proaStringCut) % 2 != 0) {
                            proaString.append((Integer.valueOf(proaStringCut) - 1));
                        } else {
                            proaString.append(proaStringCut);
                        }
                    }
                } else {
                    // Cuts of 361 or more fall back to 180, as in the even branch.
                    if(Integer.parseInt(proaStringCut) > 360) {
                        proaStringCut = "180";
                        proaString.append(proaStringCut);
                    } else {
                        if(Integer.valueOf(proaStringCut) % 2 != 0) {
                            proaString.append((Integer.valueOf(proaStringCut) - 1));
                        } else {
                            proaString.append(proaStringCut);
                        }
                    }
                }
            }
        }

        return proaString.toString();
    }

    /**
     * To draw marker to be used in Notifications.
     *
     * @param lat - Double latitude
     * @param lon - Double longitude
     * @param anchor - AncoraMobile Object
     * @return {@link String} - String to execute Javascript on Android WebView.
     */
    public String getUltimaPosicao(Double lat, Double lon, AncoraMobile anchor) {
        StringBuilder positionStringBuilder = new StringBuilder();
        // The marker is created but not added to the map directly. It reaches the map through the
        // feature group with the anchor circle, or through a layer group when there is no anchor.
        positionStringBuilder.append(" marker = L.marker([".concat(String.valueOf(lat)).concat(",").concat(String.valueOf(lon)).concat("]); "));
        if(anchor != null) {
            // getAncora adds the circle to the map and builds its own feature group with the
            // marker, so circle and marker are both set before the next line reads them.
            positionStringBuilder.append(getAncora(anchor));
            positionStringBuilder.append(" markers = L.featureGroup([marker, circle]).addTo(map);  map.fitBounds(markers.getBounds()); ");
        } else {
            positionStringBuilder.append(" markers = L.layerGroup([marker]).addTo(map); ");
            // Without an anchor, the view centers on the point at zoom 17.
            positionStringBuilder.append(" map.setView([".concat(String.valueOf(lat)).concat(",").concat(String.valueOf(lon)).concat("], ").concat("17);"));
        }

        return positionStringBuilder.toString();
    }

    /**
     * To draw marker to be used in Notifications.
     *
     * @param context - Context Object
     * @param vehicleMobile - VeiculoMobile Object
     * @param ocorrenciasMobile - OcorrenciasMobile Object
     * @return {@link String} - String to execute Javascript on Android WebView.
     */
    public String mapaDetalhesNotificacao(Context context, OcorrenciasMobile ocorrenciasMobile, VeiculoMobile vehicleMobile) {
        StringBuilder ocurrenceStringBuilder = new StringBuilder();

        // The occurrence, its position and the vehicle are not null-checked, so all three must be
        // present.
        double lat = ocorrenciasMobile.getPosicaoMobile().getLatitude();
        double lon = ocorrenciasMobile.getPosicaoMobile().getLongitude();

        // The marker uses the occurrence's position and plate, but the icon of the given vehicle.
        // It falls back to the default car icon when tipo is empty.
        ocurrenceStringBuilder.append(" marker = new L.Marker([".concat(String.valueOf(lat)).concat(",").concat(String.valueOf(lon)).concat("],{icon: new L.Icon.Label.Default({ labelText:\"")
                .concat(escapeLabel(ocorrenciasMobile.getPlaca())));

        if(vehicleMobile.getTipo() != null && !vehicleMobile.getTipo().isEmpty()) {
            ocurrenceStringBuilder.append("\", iconUrl:\"".concat(escapeJs(vehicleMobile.getTipo())));
        } else {
            ocurrenceStringBuilder.append("\", iconUrl:\"".concat("http://cache.tracker.example/system/img/map/point_car_y.png"));
        }

        // The popup from popupNotificacaoAncora is bound but not opened. It goes inside double
        // quotes without escaping.
        ocurrenceStringBuilder.append("\", iconSize: new L.Point(30, 30), iconAnchor: new L.Point(0, 0), labelAnchor: new L.Point(-45, 30), labelClassName: 'my-label', shadowUrl: '' }) }).addTo(map); ")
                .append(" marker.bindPopup(\"".concat(popupMapaUtils.popupNotificacaoAncora(context, ocorrenciasMobile)).concat("\");"));

        return ocurrenceStringBuilder.toString();
    }

    /**
     * To get the key used by the LeafLet tile layers.
     *
     * @return {@link String} - Key derived from the current date.
     */
    private String getMapKey() {
        // The key depends on the formatted current date, so it changes whenever
        // FormatUtils.formatDate returns different text. Scripts built on either side of that
        // change carry different keys.
        String resultMapKey = FormatUtils.formatDate(new Date()) + "_MAP_KEY_SALT";
        // SecurityUtils.getPass turns the dated text into the key that is appended to every
        // self-hosted tile URL.
        return SecurityUtils.getPass(resultMapKey);
    }

    /**
     * To write a value inside a quoted Javascript string literal.
     *
     * @param value - String value
     * @return {@link String} - Value with Javascript string escapes applied.
     */
    private static String escapeJs(String value) {
        // A null value returns the bare text null. Inside the surrounding quotes it shows as the
        // word null instead of breaking the script.
        if(value == null) {
            return "null";
        }
        StringBuilder escaped = new StringBuilder(value.length());
        for(int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Backslash and both kinds of quote are escaped, so the value cannot end either the
            // single- or the double-quoted literals used in this class. For example, a'b becomes
            // a\'b.
            if(c == '\\' || c == '\'' || c == '"') {
                escaped.append('\\').append(c);
            } else if(c == '\n') {
                escaped.append("\\n");
            } else if(c == '\r') {
                escaped.append("\\r");
            } else if(c < 0x20 || c == '<' || c == '>' || c == 0x2028 || c == 0x2029) {
                escaped.append(String.format("\\u%04x", (int) c));
            } else {
                escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * To write a plain text label inside a quoted Javascript string rendered as HTML.
     *
     * @param value - String value
     * @return {@link String} - HTML encoded value with Javascript string escapes applied.
     */
    private static String escapeLabel(String value) {
        // HTML encoding runs first and JavaScript escaping second, because the label is shown as
        // HTML after the string literal is parsed. For example, <b>&"x" becomes
        // &lt;b&gt;&amp;&quot;x&quot;, which then needs no further escaping.
        return escapeJs(value == null ? null : TextUtils.htmlEncode(value));
    }

    /**
     * To clear all vehicles added in the previous last position On GoogleMaps.
     *
     * @return {@link String} - String to clear last positions from Maps.
     */
    public String clearAllLastPositionsGoogleMaps() {
        // Runs only when markers has entries. Each marker is detached with setMap(null), then the
        // array is emptied, the clusterer cleared and bounds dropped, so the next
        // getAllLastPositionsGoogleMaps starts fresh. markerCluster must exist whenever markers is
        // non-empty.
        return "if(markers.length > 0) { for(let i = 0; i < markers.length; i++) { markers[i].setMap(null); } markers = []; markerCluster.clearMarkers(); bounds = null; }";
    }

    /**
     * To clear all vehicles added in the previous map details object On GoogleMaps.
     *
     * @return {@link String} - String to clear last positions from Maps.
     */
    public String clearAllMapDetailsGoogleMaps() {
        // Detaches marker and circle and sets them to null, then clears the route markers.
        // polyline is removed inside the markers branch because getRouteGoogleMaps creates both
        // together.
        return " if(marker != null) {marker.setMap(null); marker = null;} if(circle != null) {circle.setMap(null); circle = null;} if(markers.length > 0) { for(let i = 0; i < markers.length; i++) { markers[i].setMap(null); } markers = []; bounds = null; polyline.setMap(null); polyline = null;} ";
    }
}
