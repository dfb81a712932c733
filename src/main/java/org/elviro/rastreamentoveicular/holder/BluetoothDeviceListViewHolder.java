/*
 * Holds the name and address text views of one Bluetooth device row, and centres both in code,
 * overriding whatever gravity the layout gives them.
 */
package org.elviro.rastreamentoveicular.holder;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.grooups.mportal.application.R;

public class BluetoothDeviceListViewHolder extends RecyclerView.ViewHolder {
    public TextView textViewBluetoothDevice;
    public TextView textViewBuscarBluetoothAddress;

    public BluetoothDeviceListViewHolder(View view) {
        super(view);

        textViewBluetoothDevice = view.findViewById(R.id.txt_view_bluetooth_device);
        textViewBluetoothDevice.setGravity(Gravity.CENTER);
        textViewBuscarBluetoothAddress = view.findViewById(R.id.txt_view_bluetooth_device_address);
        textViewBuscarBluetoothAddress.setGravity(Gravity.CENTER);
        // Marks the row clickable so it can react to taps; the click handler itself is set
        // elsewhere.
        view.setClickable(true);

    }
}
