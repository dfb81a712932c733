/*
 * File helpers for app-private storage. save serializes any object to JSON with Jackson into the
 * app's files directory. downloadImage fetches an image over HTTP, decodes it to a Bitmap, writes
 * a compressed copy into a private app directory and returns the Bitmap. downloadImage catches its
 * errors and reports them to Crashlytics, returning null or whatever bitmap it had already
 * decoded.
 */
package org.elviro.rastreamentoveicular.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FilesUtils {

    /**
     * Método para salvar os arquivos no formato JSON.
     * @param objects - Qualquer object.
     * @param fileName - nome do arquivo.
     */
    public static void save(Context context,Object objects, String fileName) throws IOException {
        // Context.getFilesDir() returns app's internal (private) directory.
        String strPath = context.getFilesDir().getAbsolutePath().concat("/").concat(fileName);
        File file = new File(strPath);

        ObjectMapper mapper = new ObjectMapper();
        // Serialization and write errors propagate to the caller as IOException.
        mapper.writeValue(file, objects);
    }

    /**
     * Método para realizar o download da imagem e salvar no diretório de arquivo interno da
     * aplicação.
     */
    public static Bitmap downloadImage(Context context, String url, String nameFile, String dir){
        Bitmap bitmap = null;
        Log.i("url image", url);
        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
        // With an empty url or a null name or directory, no request is made and null is returned.
        if(url != null && !url.isEmpty() && nameFile != null && dir != null) {
            try {
                HttpURLConnection connection = (HttpURLConnection) ( new URL(url) ).openConnection();
                connection.setDefaultUseCaches( true );
                connection.setUseCaches( true );
                // Only HTTP 200 continues. The status is read from this connection, but the image
                // bytes come from a second request made by openStream on the same URL.
                if ( connection.getResponseCode() == HttpURLConnection.HTTP_OK ) {
                    InputStream is = new URL(url).openStream();
                    BufferedInputStream bi = new BufferedInputStream(is);
                    // decodeStream returns null when the data is not a decodable image. In that
                    // case the file below is still created, but compression is skipped and the
                    // file is left empty.
                    bitmap = BitmapFactory.decodeStream(bi); // Imagem
                    bi.close();
                    is.close();

                    // Context.getDir creates the private directory if needed, under a name that
                    // Android prefixes with "app_".
                    File directory = cw.getDir(dir, Context.MODE_PRIVATE);

                    // Criando o caminho do arquivo
                    File mypath = new File(directory,nameFile);

                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(mypath);
                        if(bitmap != null) {
                            // The format is chosen by a case-sensitive suffix check: "logo.png" is
                            // saved as PNG, where the quality value has no effect. "fundo.jpg" or
                            // "logo.PNG" are saved as JPEG at quality 50.
                            if(nameFile.endsWith(".png")) {
                                // Use the compress method on the BitMap object to write image to the OutputStream
                                bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
                            }else{
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                            }
                        }
                        fos.close();
                    } catch (Exception e) {
                        // A failure while saving is reported here, and the bitmap decoded earlier
                        // is still returned.
                        e.printStackTrace();
                        Log.e("Erro ao salvar imagem", e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                connection.disconnect();
            } catch ( FileNotFoundException e) {
                e.printStackTrace();
                Log.e("Erro ao salvar imagem", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch ( Exception e ) {
                e.printStackTrace();
                Log.e("Erro ao salvar imagem", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // Null is returned when the guard fails, the status is not 200, decoding fails, or an
        // exception is thrown before decoding.
        return bitmap;
    }



}
