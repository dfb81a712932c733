/*
 * RecyclerView adapter for camera devices. Each card shows the plate (or a "no bond" text), the
 * serial, and an online or offline label. On each bind, the portal's primary colour is looked up
 * through the parameters DAO, with the key chosen by day or night mode. A dark colour switches the
 * DVR icon to its white version. The label's default colours are taken when a row is inflated, so
 * the offline state can restore them.
 */
package org.elviro.rastreamentoveicular.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.grooups.mportal.application.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.holder.CamerasListViewHolder;
import org.elviro.rastreamentoveicular.model.mobile.CameraDispositivoMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.utils.ColorUtils;

@SuppressWarnings({"rawtypes", "unchecked"})
public class CamerasListAdapter extends RecyclerView.Adapter<CamerasListViewHolder> {

    private LayoutInflater layoutInflater;
    public List<CameraDispositivoMobile> listCameraDispositivoMobile;
    // The parameter map is read through this DAO once per bind, not cached.
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
    private final ColorUtils colorUtils = new ColorUtils();
    // Overwritten on every bind and used only inside that bind.
    private PortalParametros portalParametrosCor;
    private Resources resources;
    // Taken from each newly inflated row. Every row comes from the same layout, so this holds that
    // layout's default colours for the online label.
    private ColorStateList defaultOnlineTextColors;

    public CamerasListAdapter(Context context, List<CameraDispositivoMobile> listCameraDispositivoMobile, Resources resources) {
        this.listCameraDispositivoMobile = listCameraDispositivoMobile;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resources = resources;
    }

    @NonNull
    @Override
    public CamerasListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewItens = layoutInflater.inflate(R.layout.fragment_camera_list_item, parent, false);
        CamerasListViewHolder holder = new CamerasListViewHolder(viewItens);
        defaultOnlineTextColors = holder.textOnline.getTextColors();
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CamerasListViewHolder holder, int position) {
        CameraDispositivoMobile cameraDispositivoMobile = listCameraDispositivoMobile.get(position);
        // The DAO map is copied into a new HashMap, and that raw-type creation is why the class
        // suppresses rawtypes/unchecked.
        final Map<String, PortalParametros> hashMapPortalParametros = new HashMap(portalParametrosDAO.getPortalParametrosMap());

        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits. UI_MODE_NIGHT_YES
        // selects the dark colour key, and any other value selects the normal key.
        int currentNightMode = resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            portalParametrosCor = hashMapPortalParametros.get("mobile.color.primary.dark");
        } else {
            portalParametrosCor = hashMapPortalParametros.get("mobile.color.primary");
        }

        // The chosen key must be present, with a value that Color.parseColor accepts (such as
        // "#RRGGBB"). Below 0.50 brightness, the white DVR icon is used.
        if (colorUtils.getBrightness(Color.parseColor(portalParametrosCor.getValor())) < 0.50) {
            holder.imgIcDvr.setImageResource(R.drawable.ic_dvr_white);
        }

        // A null or empty plate shows the "no bond" string resource instead.
        if (cameraDispositivoMobile.getPlaca() != null && !cameraDispositivoMobile.getPlaca().isEmpty()) {
            holder.textPlaca.setText(cameraDispositivoMobile.getPlaca());
        } else {
            holder.textPlaca.setText(R.string.txt_no_bond);
        }

        holder.textSerial.setText(cameraDispositivoMobile.getNumeroStr());

        // The online branch uses green; the offline branch restores the layout's default text color.
        if (cameraDispositivoMobile.isOnline()) {
            holder.textOnline.setText(R.string.txt_online);
            holder.textOnline.setTextColor(Color.parseColor("#008000"));
        } else {
            holder.textOnline.setText(R.string.txt_offline);
            holder.textOnline.setTextColor(defaultOnlineTextColors);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return listCameraDispositivoMobile != null ? listCameraDispositivoMobile.size() : 0;
    }
}
