/*
 * Finds a background image in a background task and, on the UI thread, sets it on a LinearLayout
 * only when the portal parameter "mobile.img.fundo" has a non-empty value. doInBackground tries,
 * in order: a user file already on disk, a download from the user URL preference, a
 * server-provided app_ file, a download from the app URL preference, and a default file in the
 * same private directory. It returns null when all of them fail. Downloads go through
 * LoadImage.downloadImage with this task's directory.
 */
package org.elviro.rastreamentoveicular.tasks;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.LinearLayout;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.enums.ImagemEnum;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.utils.SharedPreferencesUtils;

public class LoadBGImage extends AsyncTask<String, String, Bitmap> {
    private Context context;

    private LinearLayout linearLayout;
    private ContextWrapper cw;
    private String dirDestino;

    public LoadBGImage(Context context, LinearLayout linearLayout) {
        this.dirDestino = ImagemEnum.DIR.getVal();
        this.context = context;
        this.linearLayout = linearLayout;
        this.cw = new ContextWrapper(this.context.getApplicationContext());
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * A download is tried before the next file is checked. For example, with no user file, a user
     * URL preference whose download returns null, and an app_ file present, the app_ file is
     * decoded. args is not used.
     */
    protected Bitmap doInBackground(String... args) {
        Bitmap res = null;

        File directory = cw.getDir(dirDestino, Context.MODE_PRIVATE);
        File imgApp = new File(directory, ImagemEnum.FUNDO.getVal());

        File imageFile1 = new File(directory, "app_" + ImagemEnum.FUNDO.getVal());
        File imageFile2 = new File(directory, "user_" + ImagemEnum.FUNDO.getVal());

        if (!imageFile2.exists()) {
            if (SharedPreferencesUtils.existPreference("user_mobile.img.fundo")) {
                res = downloadImage(SharedPreferencesUtils.loadPreference("user_mobile.img.fundo"), "user_" + ImagemEnum.FUNDO.getVal());

                if (res != null) {
                    return res;
                }
            }

            if (!imageFile1.exists()) {
                if (SharedPreferencesUtils.existPreference("app_mobile.img.fundo")) {
                    res = downloadImage(SharedPreferencesUtils.loadPreference("app_mobile.img.fundo"), "app_" + ImagemEnum.FUNDO.getVal());

                    if (res != null) {
                        return res;
                    }
                }

                if (!imgApp.exists()) {
                    // There is no bundled fallback here, so onPostExecute receives null and leaves
                    // the layout unchanged.
                    return null;
                } else {
                    res = BitmapFactory.decodeFile(imgApp.getAbsolutePath());
                }
            } else {
                res = BitmapFactory.decodeFile(imageFile1.getAbsolutePath());
            }
        } else {
            res = BitmapFactory.decodeFile(imageFile2.getAbsolutePath());
        }


        return res;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
        // The map is only read. A missing key, a null entry, a null or empty value, or a null
        // bitmap leaves the current background in place.
        Map<String, PortalParametros> parametrosMap = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());

        if (parametrosMap.containsKey("mobile.img.fundo")) {
            if ((parametrosMap.get("mobile.img.fundo") != null && parametrosMap.get("mobile.img.fundo").getValor() != null) && !parametrosMap.get("mobile.img.fundo").getValor().isEmpty()) {
                if (bitmap != null) {
                    linearLayout.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                }
            }
        }
    }

    private Bitmap downloadImage(String url, String filename) {
        return LoadImage.downloadImage(this.context, url, filename, dirDestino);
    }
}
