/*
 * RecyclerView adapter that lists Bluetooth devices, showing each device's name and hardware
 * address in a row inflated from the device layout.
 */
package org.elviro.rastreamentoveicular.adapter;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.grooups.mportal.application.R;

import java.util.List;

import org.elviro.rastreamentoveicular.holder.BluetoothDeviceListViewHolder;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DeviceBluetoothAdapter extends RecyclerView.Adapter<BluetoothDeviceListViewHolder> {

    // Public, and read directly on each bind and count, so any change needs a RecyclerView notify
    // call before it shows.
    public List<BluetoothDevice> listaBluetoothDevice;

    public DeviceBluetoothAdapter(List<BluetoothDevice> listaBluetoothDevice) {
        this.listaBluetoothDevice = listaBluetoothDevice;
    }

    @NonNull
    @Override
    public BluetoothDeviceListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the row's XML root layout params are ignored, and RecyclerView gives
        // the row default layout params.
        View viewItens = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_bluetooth_device, null);
        return new BluetoothDeviceListViewHolder(viewItens);
    }

    @Override
    public void onBindViewHolder(@NonNull BluetoothDeviceListViewHolder holder, int position) {
        BluetoothDevice bluetoothDevice = listaBluetoothDevice.get(position);

        holder.textViewBluetoothDevice.setText(bluetoothDevice.getName());
        holder.textViewBuscarBluetoothAddress.setText(bluetoothDevice.getAddress());

        holder.itemView.setSelected(listaBluetoothDevice.contains(position));
    }

    @Override
    public int getItemCount() {
       // A null list counts as zero items.
       return this.listaBluetoothDevice != null ? this.listaBluetoothDevice.size() : 0;
    }
}
