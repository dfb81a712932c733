/*
 * Loads the navigation logo off the UI thread and shows it in an ImageView. doInBackground tries:
 * an existing user file, a download from the user URL preference, an existing app_ file, a
 * download from the app URL preference, the default file in the private directory, and finally the
 * bundled img_logo_navigation_header. onPostExecute always sets an image. The loaded bitmap is
 * shown with FIT_CENTER only when the portal parameter "mobile.img.logo" is non-empty and the
 * bitmap is non-null; otherwise the bundled logo is shown with CENTER_INSIDE.
 */
package org.elviro.rastreamentoveicular.tasks;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import br.com.grooups.mportal.application.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.enums.ImagemEnum;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.utils.SharedPreferencesUtils;

public class LoadLogoImage extends AsyncTask<String, String, Bitmap> {
    private Context context;
    private String dirDestino;
    private ImageView imageView;
    private ContextWrapper cw;

    public LoadLogoImage(Context context, ImageView imageView) {
        this.dirDestino = ImagemEnum.DIR.getVal();
        this.context = context;
        this.imageView = imageView;
        this.cw = new ContextWrapper(this.context.getApplicationContext());
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * args is not used. For example, with no user file, no user preference, no app_ file, an app
     * preference whose download returns null, and no default file, the bundled resource is
     * decoded.
     */
    protected Bitmap doInBackground(String... args) {
        Bitmap res;

        File directory = cw.getDir(dirDestino, Context.MODE_PRIVATE);
        File imgApp = new File(directory, ImagemEnum.LOGO.getVal());//imagem default da aplicação

        File imgAppServer = new File(directory, "app_" + ImagemEnum.LOGO.getVal()); //imagem automaticamente posta na aplicação
        File imgUser = new File(directory, "user_" + ImagemEnum.LOGO.getVal()); //imagem postada pelo usuário

        if (!imgUser.exists()) {
            if (SharedPreferencesUtils.existPreference("user_mobile.img.logo")) {
                // A successful download is returned at once without reading any file on disk; a
                // null result falls through to the app_ image checks.
                res = downloadImage(SharedPreferencesUtils.loadPreference("user_mobile.img.logo"), "user_" + ImagemEnum.LOGO.getVal());

                if (res != null) {
                    return res;
                }
            }

            if (!imgAppServer.exists()) {
                if (SharedPreferencesUtils.existPreference("app_mobile.img.logo")) {
                    res = downloadImage(SharedPreferencesUtils.loadPreference("app_mobile.img.logo"), "app_" + ImagemEnum.LOGO.getVal());

                    if (res != null) {
                        return res;
                    }
                }

                if (!imgApp.exists()) {
                    // Because the bundled drawable is the last fallback, the result is null only
                    // if decoding fails.
                    res = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_logo_navigation_header);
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

        // All three else branches apply the same bundled fallback, so a change to the fallback
        // display has to be made in each one.
        if (parametrosMap.containsKey("mobile.img.logo")) {
            if (parametrosMap.get("mobile.img.logo") != null && parametrosMap.get("mobile.img.logo").getValor() != null && !parametrosMap.get("mobile.img.logo").getValor().isEmpty()) {
                if (bitmap != null) {
                    // FIT_CENTER scales the image to fit inside the view while keeping its aspect
                    // ratio, and adjustViewBounds lets the view's bounds follow that ratio.
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setAdjustViewBounds(true);
                    // Wrapping the bitmap in a BitmapDrawable and calling getBitmap gives back the
                    // same bitmap that was passed in.
                    imageView.setImageBitmap(new BitmapDrawable(context.getResources(), bitmap).getBitmap());
                } else {
                    // Covers a configured logo parameter whose bitmap could not be produced, for
                    // example when decoding failed.
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_logo_navigation_header));
                }
            } else {
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_logo_navigation_header));
            }
        } else {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_logo_navigation_header));
        }
    }

    private Bitmap downloadImage(String url, String filename) {
        return LoadImage.downloadImage(this.context, url, filename, dirDestino);
    }
}
