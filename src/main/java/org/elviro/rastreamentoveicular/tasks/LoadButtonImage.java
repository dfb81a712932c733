/*
 * Picks an image for a button off the UI thread and applies it as the button's background when the
 * portal parameter "mobile.img.botao" is set. The lookup order is: an existing user file, a
 * download from the user URL preference, an existing app_ file, a download from the app URL
 * preference, a default file in the private directory, and finally the bundled R.drawable.botao.
 * onPostExecute runs on the UI thread, reads the parameter through the DAO, and only then touches
 * the button.
 */
package org.elviro.rastreamentoveicular.tasks;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.Button;

import br.com.grooups.mportal.application.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.enums.ImagemEnum;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.utils.SharedPreferencesUtils;

public class LoadButtonImage extends AsyncTask<String, String, Bitmap> {
    Context context;
    Button button;
    ContextWrapper cw;
    private String dirDestino;

    public LoadButtonImage(Context context, Button button) {
        this.dirDestino = ImagemEnum.DIR.getVal();
        this.context = context;
        this.button = button;
        this.cw = new ContextWrapper(this.context.getApplicationContext());
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * A successful download returns at once without reading any file on disk. A null download
     * result falls through to the next source. For example, with no user file and no user
     * preference, but an app_ file on disk, the app_ file is decoded. args is not used.
     */
    protected Bitmap doInBackground(String... args) {
        Bitmap res;

        File directory = cw.getDir(dirDestino, Context.MODE_PRIVATE);
        File imgApp = new File(directory, ImagemEnum.BOTAO.getVal());

        File imgAppServer = new File(directory, "app_" + ImagemEnum.BOTAO.getVal());
        File imgUser = new File(directory, "user_" + ImagemEnum.BOTAO.getVal());

        if (!imgUser.exists()) {
            if (SharedPreferencesUtils.existPreference("user_mobile.img.botao")) {
                res = downloadImage(SharedPreferencesUtils.loadPreference("user_mobile.img.botao"), "user_" + ImagemEnum.BOTAO.getVal());

                if (res != null) {
                    return res;
                }
            }

            if (!imgAppServer.exists()) {
                if (SharedPreferencesUtils.existPreference("app_mobile.img.botao")) {
                    res = downloadImage(SharedPreferencesUtils.loadPreference("app_mobile.img.botao"), "app_" + ImagemEnum.BOTAO.getVal());

                    if (res != null) {
                        return res;
                    }
                }

                if (!imgApp.exists()) {
                    // Because the bundled drawable is the last fallback, the result is null only
                    // if decoding fails.
                    res = BitmapFactory.decodeResource(context.getResources(), R.drawable.botao);
                } else {
                    res = BitmapFactory.decodeFile(imgApp.getAbsolutePath());
                }
            } else {
                res = BitmapFactory.decodeFile(imgAppServer.getAbsolutePath());
            }
        } else {
            res = BitmapFactory.decodeFile(imgUser.getAbsolutePath());
        }

        return res;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
        Map<String, PortalParametros> parametrosMap = new HashMap<>(portalParametrosDAO.getPortalParametrosMap());
        // get returns null for a missing key, and the check below treats that the same as an unset
        // or empty value.
        PortalParametros portalParametros = parametrosMap.get("mobile.img.botao");

        if (portalParametros != null && portalParametros.getValor() != null && !portalParametros.getValor().isEmpty() && !portalParametros.getValor().equals("")) {
            button.setBackground(new BitmapDrawable(context.getResources(), bitmap));
            // The text is cleared only together with setting the image, so without the parameter
            // the button keeps its own background and label.
            button.setText("");
        }
    }

    private Bitmap downloadImage(String url, String filename) {
        return LoadImage.downloadImage(this.context, url, filename, dirDestino);
    }
}
