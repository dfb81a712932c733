/*
 * Helpers for anchor records. One computes the next id from the AncoraMobile rows stored in Realm.
 * The other looks up the anchor for a vehicle plate and turns it into a string through MapasUtils.
 */
package org.elviro.rastreamentoveicular.utils;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.AncoraMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.AncoraMobileDAO;
import org.elviro.rastreamentoveicular.model.mobile.AncoraMobile;

public class AncoraUtils {

    private final AncoraMobileDAO ancoraMObileDAO = new AncoraMobileDAOImpl();
    private final MapasUtils mapasUtils = new MapasUtils();

    /*
        Método que retorna o próximo id livre para uma âncora (maior id + 1).
     */
    public int getLastKey() {
        Realm realm = ApplicationUtils.getInstanceRealm();
        int result = 1;
        try {
            Number currentIdNum = realm.where(AncoraMobile.class).max("id");
            // max returns null when no anchors are stored, so the result stays 1. With a highest
            // id of 7, the result becomes 8.
            if (currentIdNum != null) {
                result = currentIdNum.intValue() + 1;
            }
        } catch (ArrayIndexOutOfBoundsException array) {
            Log.e("erro", array.getMessage());
            FirebaseCrashlytics.getInstance().recordException(array);
        }
        return result;
    }

    public String getAnchorByPlate(String plate){
        AncoraMobile ancora = ancoraMObileDAO.getByPlate(plate);
        // An empty string, not null, means no anchor is stored for the plate.
        return ancora != null ? mapasUtils.getAncora(ancora) : "";
    }
}
