/*
 * Static helpers that turn a distance in metres into kilometre and metre text, and a date-like
 * object into dd/MM/yyyy text through one shared static formatter.
 */
package org.elviro.rastreamentoveicular.utils;

import java.text.SimpleDateFormat;

public class FormatUtils {

	static final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		
	public static String formatKm(double distancia) {
		if (distancia < 1000) {
			// Below 1000 the double is printed as it is, so 500 gives "500.0 metros".
			return distancia + " metros";
		}
		String distanciaStr = "" + (distancia / 1000);
		// The kilometre value is split at its decimal point; for example, 2350 gives "2.35", which
		// yields km 2 and the fraction "35".
		String[] partes = distanciaStr.split("\\.");
		int km=0, metros=0;
		
		String distanciaFinal = "";
		if (partes.length == 1) {
			km = Integer.parseInt(distanciaStr);
		}
		else {
			km = Integer.parseInt(partes[0]);
			String metrosStr = partes[1];
			if (metrosStr != null && metrosStr.length() > 3) {
				// Only the first three fraction digits are kept, so 1234.5 gives "2345", which
				// becomes 234 metres.
				metros = Integer.parseInt(metrosStr.substring(0, 3));
			}
			else {
				// Completa com zeros à direita para obter sempre metros (ex.: ".5" = 500 metros)
				metros = Integer.parseInt((metrosStr + "00").substring(0, 3));
			}
		}
		// A zero part is left out, so 2000 ("2.0") gives just "2 Km" and 2350 gives "2 Km 350
		// metros".
		if (km > 0) {
			distanciaFinal = km + " Km";
		}
		if (metros > 0) {
			if (!distanciaFinal.isEmpty()) {
				distanciaFinal += (" " + metros + " metros");
			}
			else {
				distanciaFinal += (" " + metros + " metros");
			}
		}
		return distanciaFinal;
	}
	
	public static String formatDate(Object data) {
		String dataFormatada = "";
		if (data != null) {
			// A null input gives an empty string; any other object is converted through
			// CastUtils.toDate first.
			dataFormatada = sdf.format(CastUtils.toDate(data));
		}
		return dataFormatada;
	}
}
