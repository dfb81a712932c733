/*
 * Computes the next id for a new PosicaoMobile record by reading the current maximum id from Realm
 * and adding one.
 */
package org.elviro.rastreamentoveicular.utils;

import io.realm.Realm;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;

public class PosicaoMobileUtils {

    public long getLastKey(){
        Realm realm = ApplicationUtils.getInstanceRealm();
        try {
            Number posicoesMobileNumber = realm.where(PosicaoMobile.class).max("id");
            // An empty table gives a null max, so numbering starts at 1; the same 1 is returned
            // when the query throws.
            if(posicoesMobileNumber == null) {
                return 1;
            }
            else{
                return posicoesMobileNumber.intValue() + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

}
