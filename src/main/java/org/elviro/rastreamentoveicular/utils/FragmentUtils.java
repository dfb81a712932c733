/*
 * Replaces the fragment shown in one of three layout containers, picked by a mode string, and can
 * add the change to the back stack. The fragment is tagged with the text of its toString before
 * the first "{". Any exception is caught, printed and reported to Crashlytics, never passed to the
 * caller.
 */
package org.elviro.rastreamentoveicular.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.grooups.mportal.application.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FragmentUtils {


    public static void changeFragmentContainerBody(FragmentManager fragmentManager, Fragment fragment, Boolean backStack, String modeOnline) {
        try {
            // Começa uma nova transação
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            String frgString = fragment.toString();
            // The regex cuts at the first "{" followed by more text, so "MapaFragment{1a2b ...}"
            // gives the tag "MapaFragment".
            String[] frgSplit = frgString.split("\\{.+");

            // A mode that matches none of the three values leaves the transaction with no replace,
            // though it is still committed.
            if (modeOnline.equalsIgnoreCase("modeOnline")) {
                transaction.replace(R.id.container_body, fragment, frgSplit[0]);
            } else if (modeOnline.equalsIgnoreCase("modeOffline")) {
                transaction.replace(R.id.container_body_offline, fragment, frgSplit[0]);
            } else if (modeOnline.equalsIgnoreCase("login")) {
                transaction.replace(R.id.container_body_login, fragment, frgSplit[0]);
            }

            if (backStack) {
                // Pushing the transaction lets the Back button undo the replace; the null name
                // means the entry cannot be popped by name.
                transaction.addToBackStack(null);
            }

            //commit a transação
            transaction.commitAllowingStateLoss();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
