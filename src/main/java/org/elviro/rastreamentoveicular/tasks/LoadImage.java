/*
 * Wraps image downloading. The task form downloads args[0] into the file arquivo inside dirDestino
 * via FilesUtils and ignores the result, the static downloadImage is what the other loaders call,
 * and downloadFromLinkCache fetches a URL through LoadUrlImage.
 */
package org.elviro.rastreamentoveicular.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import org.elviro.rastreamentoveicular.utils.FilesUtils;

public class LoadImage extends AsyncTask<String, String, Bitmap> {
    private Context context;
    private String dirDestino;
    private String arquivo;

    public LoadImage(String dirDestino, String arquivo, Context context) {
        this.dirDestino = dirDestino;
        this.arquivo = arquivo;
        this.context = context;
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Bitmap doInBackground(String... args) {
        Bitmap res = null;
        // With no argument nothing is downloaded and null is returned.
        if (args != null && args.length > 0) {
            res = FilesUtils.downloadImage(context, args[0], arquivo, dirDestino);
        }

        return res;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
    }

    public static Bitmap downloadImage(Context context, String url, String filename, String dirDestino) {
        return FilesUtils.downloadImage(context, url, filename, dirDestino);
    }

    public static Bitmap downloadFromLinkCache(String url) {
        Bitmap bmp = null;
        try {
            LoadUrlImage lui = new LoadUrlImage(url);
            Thread loadImage = new Thread(lui);
            loadImage.start();
            // join makes the caller wait until the worker finishes, so getBis is read only after
            // the worker has run, and this call blocks like a direct fetch. Any exception,
            // including an interrupted join, yields null.
            loadImage.join();

            bmp = BitmapFactory.decodeStream(lui.getBis());
        } catch (Exception e) {
        }

        return bmp;
    }
}
