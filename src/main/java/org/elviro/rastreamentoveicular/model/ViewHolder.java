/*
 * Holds two text views of one list row so they can be reused.
 */
package org.elviro.rastreamentoveicular.model;

import android.widget.TextView;

public class ViewHolder {
    public TextView txtTitulo;
    public TextView txtTexto;
}
