/*
 * ListView adapter that shows title and text pairs, one String[] per row. On each bind it also
 * checks the stored portal data. When the mobile code equals one specific value, the row's title
 * and text get two font files bundled as assets, loaded through the current activity's assets.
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
import org.elviro.rastreamentoveicular.model.ViewHolder;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;

public class MensagemNotificacaoDetalheAdapter extends BaseAdapter {

    /**
     * The field is static, so every instance shares the list passed to the most recent constructor
     * call, and a new adapter replaces the rows of any older one.
     */
    private static List<String[]> data = null;
    private LayoutInflater mInflater;

    public MensagemNotificacaoDetalheAdapter(Context context, List<String[]> data) {
        MensagemNotificacaoDetalheAdapter.data = data;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each array must have at least two entries: index 0 is the title and index 1 is the text.
        String[] row = data.get(position);
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.fragment_veiculo_detalhe_list_row, null);
            holder = new ViewHolder();

            holder.txtTitulo = (TextView) convertView.findViewById(R.id.txt_veiculo_detalhe_titulo);
            holder.txtTexto = (TextView) convertView.findViewById(R.id.txt_veiculo_detalhe_text);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtTitulo.setText(row[0]);
        holder.txtTexto.setText(row[1]);

        // Portal data is loaded again on every getView call.
        final PortalDados portalDados = new PortalDadosImpl().get();
        // A null portal record, or a null or empty code, leaves the layout's default typefaces.
        if (portalDados != null && portalDados.getCodigoMobile() != null && !portalDados.getCodigoMobile().isEmpty()) {
            if (portalDados.getCodigoMobile().equalsIgnoreCase("02709")) {
                // Both fonts are created from assets on every matching bind. This needs
                // ApplicationUtils to hold a current activity, whose assets provide the files.
                Typeface font = Typeface.createFromAsset(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getAssets(), "font/itc-officina-serif-std.otf");
                Typeface fontBold = Typeface.createFromAsset(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getAssets(), "font/itc-officina-serif-std-bold.otf");

                holder.txtTitulo.setTypeface(fontBold);
                holder.txtTexto.setTypeface(font);
            }
        }

        return convertView;
    }
}
