/*
 * Downloads the three portal images named in the stored portal parameters through Volley's
 * ImageLoader. Each image is saved as a PNG in a private app directory. A per-instance counter
 * counts each key as settled once its download succeeds or fails, or immediately if the key is
 * absent. When the counter reaches the number of keys, the finish observer is resumed. The counter
 * is reset on each loadImg call, so one instance should run only one load at a time.
 */
package org.elviro.rastreamentoveicular.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.enums.ImagemEnum;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.observer.FinishObserver;

public class ImageUtils {

    /**
     * Counts settled keys, whether the image was saved, failed, or its key was missing.
     */
    private Integer progesso= 0;
    /**
     * The size of this list, three, is the target the counter must reach before the observer is
     * resumed.
     */
    private List<String> imgKeyList = Arrays.asList("mobile.img.fundo",
                                                    "mobile.img.botao",
                                                    "mobile.img.logo");

    public void loadImg(ImageLoader imageLoader, Context context, FinishObserver finishObserver){

        progesso = 0;
        //Pega lista de Parametros do portal
        PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();
        Map<String, PortalParametros> portalParametrosMap= new HashMap<>();
        portalParametrosMap.putAll(portalParametrosDAO.getPortalParametrosMap());

        // With no parameters at all, nothing is downloaded and the observer is resumed at once.
        if(!portalParametrosMap.isEmpty()){
             for (String keyImg : imgKeyList) {
                 if(portalParametrosMap.containsKey(keyImg)) {
                     downlaodImgFromUrl(imageLoader, context, portalParametrosMap.get(keyImg).getValor(), new ImageUtilsListener() {
                         @Override
                         public void onComplete() {
                             progesso++;
                             // For example, two saved images plus one failed download bring the
                             // count to 3, which triggers onResume.
                             if(progesso >= imgKeyList.size()) {
                                 finishObserver.onResume();
                             }
                         }

                         @Override
                         public void onError() {
                             progesso++;
                             if(progesso >= imgKeyList.size()) {
                                 finishObserver.onResume();
                             }
                         }
                     });
                 }else{
                     // A missing key still counts as settled, otherwise the total could never
                     // reach three and the observer would never be resumed.
                     progesso++;
                     if(progesso >= imgKeyList.size()) {
                         finishObserver.onResume();
                     }
                 }
             }
        }else {
            finishObserver.onResume();
        }
    }

    private void downlaodImgFromUrl(ImageLoader imageLoader, Context context, String url, ImageUtilsListener imageUtilsListener){

        // The file name is the last path segment of the URL, so ".../img/logo.png" is saved as
        // "logo.png", overwriting any earlier file with that name.
        String nameImg = getNameImg(url);

        imageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
                // The immediate callback is skipped unless it already carries the bitmap from the
                // memory cache. Otherwise the image is saved when ImageLoader delivers the bitmap
                // in a later callback.
                if (!isImmediate || response.getBitmap() != null) {
                    boolean saved = false;
                    try {

                        // getDir creates the directory if needed; MODE_PRIVATE keeps it private to
                        // the app.
                        File img = new File(context.getDir(ImagemEnum.DIR.getVal(), Context.MODE_PRIVATE), nameImg);
                        FileOutputStream out = new FileOutputStream(img);
                        // PNG is lossless, so the quality value 100 is ignored for this format.
                        boolean compressed = response.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                        // Success requires both that no exception occurred and that compress
                        // reported it wrote the image.
                        saved = compressed;
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    if(saved) {
                        imageUtilsListener.onComplete();
                    }else{
                        imageUtilsListener.onError();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or decoding failures are counted the same way as a failed save.
                imageUtilsListener.onError();
            }

        });
    }

    /**
     * Both callbacks advance the same counter in loadImg; they differ only in whether the file was
     * written.
     */
    public interface ImageUtilsListener{
        public void onComplete();
        public void onError();
    }

    private String getNameImg(String url){
        String[] parts = url.split("/");
        int sizeList = parts.length -1 ;
        // split drops trailing empty strings, so "a/b/" gives "b", and a URL without any "/" is
        // returned whole.
        return parts[sizeList];
    }

}
