/*
 * Binds paired vehicles, showing plate, address and Bluetooth name, to RecyclerView rows. The list
 * is kept by reference, not copied, so the caller's later changes appear only after a notify call.
 */
package org.elviro.rastreamentoveicular.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.grooups.mportal.application.R;

import java.util.List;

import org.elviro.rastreamentoveicular.holder.VeiculoPareadoListViewHolder;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado;

public class VeiculoPareadoAdapter extends RecyclerView.Adapter<VeiculoPareadoListViewHolder> {

    public List<VeiculoPareado> listaVeiculoPareado;
    public List<String[]> data;

    public VeiculoPareadoAdapter(List<VeiculoPareado> listaVeiculoPareado){
        this.listaVeiculoPareado = listaVeiculoPareado;
    }

    @Override
    public VeiculoPareadoListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root drops the layout params of the item XML's root element.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_veiculo_pareado_list_item, null);
        return new VeiculoPareadoListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VeiculoPareadoListViewHolder holder, int position) {
        VeiculoPareado veiculoPareado = listaVeiculoPareado.get(position);

        holder.placa.setText(veiculoPareado.getPlaca());
        holder.address.setText(veiculoPareado.getAddress());
        holder.bluetoothName.setText(veiculoPareado.getBluetoothName());

        holder.itemView.setSelected(listaVeiculoPareado.contains(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return listaVeiculoPareado != null ? listaVeiculoPareado.size() : 0;
    }
}
