/*
 * Caches the icon and the plate, serial and online text views of one camera row for the adapter to
 * fill. Unlike the other row holders here, it does not mark the row view clickable.
 */
package org.elviro.rastreamentoveicular.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.grooups.mportal.application.R;

public class CamerasListViewHolder extends RecyclerView.ViewHolder {

    public TextView textPlaca, textSerial, textOnline;
    public ImageView imgIcDvr;

    public CamerasListViewHolder(View view) {
        super(view);
        imgIcDvr = view.findViewById(R.id.ic_dvr);
        textPlaca = view.findViewById(R.id.txt_camera_list_item_placa);
        textSerial = view.findViewById(R.id.txt_camera_list_item_serial);
        textOnline = view.findViewById(R.id.txt_camera_list_item_online);
    }
}
