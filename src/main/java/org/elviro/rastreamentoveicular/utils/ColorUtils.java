/*
 * Weights red, green and blue 299:587:114 to give a color's brightness from 0 to 1.
 */
package org.elviro.rastreamentoveicular.utils;

import android.graphics.Color;

public class ColorUtils {

    //Retorna o brilho da cor
    public float getBrightness(int color) {

        return (Color.red(color) / 255.0f * 299 + Color.green(color) / 255.0f * 587 + Color.blue(color) / 255.0f * 114) / 1000;
    }
}
