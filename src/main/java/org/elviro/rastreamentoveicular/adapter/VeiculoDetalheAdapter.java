/*
 * Fills a ListView with title/text pairs taken from string arrays, reusing rows through a holder
 * kept in each view's tag. When the stored portal data carries one particular mobile code, two
 * typefaces loaded from the activity's assets are applied as a row is first inflated.
 */
package org.elviro.rastreamentoveicular.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.grooups.mportal.application.R;

import java.util.List;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;

public class VeiculoDetalheAdapter extends BaseAdapter {
	/**
	 * Built when the adapter is constructed, from the activity that ApplicationUtils holds, which
	 * must already be set at that point.
	 */
	Typeface vivoFont = Typeface.createFromAsset(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getAssets(), "font/itc-officina-serif-std.otf");
	Typeface vivoFontBold = Typeface.createFromAsset(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getAssets(), "font/itc-officina-serif-std-bold.otf");
	private PortalDadosDAO portalDadosDAO = new PortalDadosImpl();

	/**
	 * Element 0 is the title and element 1 the text; a shorter array throws in getView.
	 */
	public List<String[]> data;
    private LayoutInflater mInflater;
 
    public VeiculoDetalheAdapter(Context context, List<String[]> data) {
        this.data = data;
        mInflater = LayoutInflater.from(context);
    }
 
    @Override
    public int getCount() {
        return data.size();
    }
 
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        // The position is the id, so ids do not stay with an item when the data changes.
        return position;
    }
 
    @Override
    public View getView(int position, View view, ViewGroup parent) {
    	ViewHolder holder;

    	String[] str = data.get(position);
    	// Read on every call, but only used when a new row is inflated.
    	PortalDados _portalDados = portalDadosDAO.get();
 
        if (view == null) {
            view = mInflater.inflate(R.layout.fragment_veiculo_detalhe_list_row, null);
 
            holder = new ViewHolder();
            holder.txtTitulo = (TextView) view.findViewById(R.id.txt_veiculo_detalhe_titulo);
            holder.txtTexto = (TextView) view.findViewById(R.id.txt_veiculo_detalhe_text);

			// Each level is null- or empty-checked before the case-insensitive comparison; with no
			// match, the layout's default fonts stay.
			if (_portalDados != null) {
				if (_portalDados.getCodigoMobile() != null && !_portalDados.getCodigoMobile().isEmpty()) {
					if (_portalDados.getCodigoMobile().equalsIgnoreCase("02709")) {
						holder.txtTitulo.setTypeface(vivoFontBold);
						holder.txtTexto.setTypeface(vivoFont);
					}
				}
			}
 
            // Storing the holder lets recycled rows skip findViewById.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
 
        holder.txtTitulo.setText(str[0]);
        holder.txtTexto.setText(str[1]);
 
        return view;
    }
 
    static class ViewHolder {
        public TextView txtTitulo;
        public TextView txtTexto;
    }
}
