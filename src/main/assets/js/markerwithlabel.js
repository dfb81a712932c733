// Stand-in, hand-written: MarkerWithLabel as the app's map scripts call it (MapasUtils loads this file after the Maps
// API). No served package's file defines it from a plain script tag without an error: markerwithlabel is a CommonJS
// module, @googlemaps/markerwithlabel names it markerWithLabel.MarkerWithLabel. A google.maps.Marker with its label.
function MarkerWithLabel(o) {
    var m = new google.maps.Marker(o);
    if (o.labelContent) m.setLabel({text: String(o.labelContent), className: o.labelClass});
    return m;
}
