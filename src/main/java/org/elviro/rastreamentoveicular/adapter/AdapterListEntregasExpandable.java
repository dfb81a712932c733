/*
 * Feeds an Android expandable list of deliveries from a list of header strings and a map from each
 * header to its detail strings. Group rows show the header in bold and a status line taken from
 * the fifth detail string, and the row background is chosen by matching that status against fixed
 * texts. Child rows show one detail string each. Both kinds of row reuse recycled views and take
 * their typefaces from FontsUtils, which caches the first face it loads. The header list and map
 * are read live on every callback, so callers that change them must refresh the adapter.
 */
package org.elviro.rastreamentoveicular.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import br.com.grooups.mportal.application.R;

import java.util.HashMap;
import java.util.List;

import org.elviro.rastreamentoveicular.dao.impl.PortalDadosImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalDadosDAO;
import org.elviro.rastreamentoveicular.enums.EntregasColorStatus;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.utils.FontsUtils;

public class
        AdapterListEntregasExpandable extends BaseExpandableListAdapter
{
    private Context context;
    /**
     * Public and read on every callback. Each header must be a key in listDataChild, and two equal
     * headers resolve to the same child list.
     */
    public List<String> listDataHeader;
    public HashMap<String, List<String>> listDataChild;

    //Atributos
    private PortalDadosDAO portalDadosDAO = new PortalDadosImpl();

    // Construtor

    public AdapterListEntregasExpandable(Context context, List<String> listDataHeader, HashMap<String, List<String>> listDataChild)
    {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon)
    {
        // Resolves the child by using the header string at groupPosition as the map key, then
        // indexing into that header's detail list.
        return this.listDataChild.get(this.listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        // Read on every bind, but FontsUtils only uses it the first time the bold face is built.
        PortalDados portalDados = portalDadosDAO.get();

        final String childText = (String) getChild(groupPosition, childPosition);

        // A recycled row already holds the inflated layout, so only its text and typeface are
        // rewritten.
        if (convertView == null)
        {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the list view attaches the row itself.
            convertView = infalInflater.inflate(R.layout.adapter_entregas_list_item, null);
        }

        TextView txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);
        txtListChild.setText(childText);
        txtListChild.setTypeface(FontsUtils.instanceBold(portalDados));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // The count is the whole detail list, so the status string at index 4 also appears as a
        // child row.
        return this.listDataChild.get(this.listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return this.listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        return this.listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null)
        {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.adapter_entregas_list_group, null);
        }

        PortalDados portalDados = portalDadosDAO.get();

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListTitle);
        lblListHeader.setTypeface(FontsUtils.instanceBold(portalDados));
        lblListHeader.setText(headerTitle);

        TextView txtListStatus = (TextView) convertView.findViewById(R.id.lblListSubTitle);
        txtListStatus.setTypeface(FontsUtils.instanceRegular(portalDados));
        // Index 4 of the header's detail list holds the status line, so every detail list needs at
        // least five entries. For example, details [a, b, c, d, "Status: Entregue"] give the
        // subtitle "Status: Entregue" and the Entregue color.
        txtListStatus.setText(this.listDataChild.get(headerTitle).get(4));

        // Matching ignores case but needs the full text, including the "Status: " prefix and the
        // accents.
        if (txtListStatus.getText().toString().equalsIgnoreCase("Status: Em trânsito"))
        {
            convertView.setBackgroundColor(Color.parseColor(EntregasColorStatus.EmTransito.getColor()));
        }
        else if (txtListStatus.getText().toString().equalsIgnoreCase("Status: Entregue"))
        {
            convertView.setBackgroundColor(Color.parseColor(EntregasColorStatus.Entregue.getColor()));
        }
        else if (txtListStatus.getText().toString().equalsIgnoreCase("Status: Cancelado pelo Cliente"))
        {
            convertView.setBackgroundColor(Color.parseColor(EntregasColorStatus.CanceladoPeloCliente.getColor()));
        }
        else if (txtListStatus.getText().toString().equalsIgnoreCase("Status: Cancelado pela Empresa"))
        {
            convertView.setBackgroundColor(Color.parseColor(EntregasColorStatus.CanceladoPelaEmpresa.getColor()));
        }
        else if (txtListStatus.getText().toString().equalsIgnoreCase("Status: Endereço não encontrado"))
        {
            convertView.setBackgroundColor(Color.parseColor(EntregasColorStatus.EnderecoNaoEncontrado.getColor()));
        }
        else if (txtListStatus.getText().toString().equalsIgnoreCase("Status: Em espera"))
        {
            convertView.setBackgroundColor(Color.parseColor(EntregasColorStatus.EmEspera.getColor()));
        }
        else if (txtListStatus.getText().toString().equalsIgnoreCase("Status: Cliente Ausente"))
        {
            convertView.setBackgroundColor(Color.parseColor(EntregasColorStatus.ClienteAusente.getColor()));
        }
        else if (txtListStatus.getText().toString().equalsIgnoreCase("Status: Coleta"))
        {
            convertView.setBackgroundColor(Color.parseColor(EntregasColorStatus.Coleta.getColor()));
        }
        else
        {
            // Every branch sets a background, so a recycled row never keeps the color of the group
            // it showed before.
            convertView.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }
}
