/*
 * Reads up to three image parameters (button, background, logo) from a map keyed by
 * "mobile.img.*". For each one with a non-empty value, it starts a LoadImage task that targets the
 * ImagemEnum.DIR directory under an "app_"-prefixed name. It also stores the same value in shared
 * preferences under the key with "app_" prefixed. Each key is handled on its own, so a missing,
 * null or empty entry skips only that image.
 */
package org.elviro.rastreamentoveicular.utils;

import android.content.Context;

import java.util.Map;

import org.elviro.rastreamentoveicular.enums.ImagemEnum;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.tasks.LoadImage;

public class DownloadImageUtils {

    /**
     * Método para realizar o donwload da imagem e salvar no diretório de arquivo privado no dispositivo.
     */
    public void saveImageDownload(Context context, Map<String, PortalParametros> list) {

        // The map itself must be non-null. containsKey only checks presence, so the value is also
        // tested for null and emptiness below.
        if(list.containsKey("mobile.img.botao")) {
            PortalParametros pp = list.get("mobile.img.botao");
            if(pp != null && pp.getValor() != null && !pp.getValor().isEmpty()) {
                LoadImage botao = new LoadImage(ImagemEnum.DIR.getVal(),
                        "app_" + ImagemEnum.BOTAO.getVal(),
                        context);
                // The preference is saved after execute returns; it is not tied to the result of
                // the task.
                botao.execute(pp.getValor());
                SharedPreferencesUtils.savePreference("app_mobile.img.botao",
                        pp.getValor());
            }
        }

        if(list.containsKey("mobile.img.fundo")) {
            PortalParametros pp = list.get("mobile.img.fundo");
            if(pp != null && pp.getValor() != null && !pp.getValor().isEmpty()) {
                LoadImage fundo = new LoadImage(ImagemEnum.DIR.getVal(),
                        "app_" + ImagemEnum.FUNDO.getVal(),
                        context);
                fundo.execute(pp.getValor());
                SharedPreferencesUtils.savePreference("app_mobile.img.fundo",
                        pp.getValor());
            }
        }

        if(list.containsKey("mobile.img.logo")) {
            PortalParametros pp = list.get("mobile.img.logo");
            if(pp != null && pp.getValor() != null && !pp.getValor().isEmpty()) {
                LoadImage logo = new LoadImage(ImagemEnum.DIR.getVal(),
                        "app_" + ImagemEnum.LOGO.getVal(),
                        context);
                logo.execute(pp.getValor());
                SharedPreferencesUtils.savePreference("app_mobile.img.logo",
                        pp.getValor());
            }
        }
    }
}
