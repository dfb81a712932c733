// MarkerWithLabel as the map scripts use it: a google.maps.Marker showing labelContent as its label.
function MarkerWithLabel(o) {
    var m = new google.maps.Marker(o);
    if (o.labelContent) m.setLabel({text: String(o.labelContent), className: o.labelClass});
    return m;
}
