/*
 * Checks PermissionsUtils' numeric codes against the permissions Robolectric reports as granted,
 * and which permissions each code requests. Only the two location permissions are granted, so
 * codes 0 and 2 pass while 4 and 7 fail. The shadow activity records each permission request for
 * inspection.
 */
package org.elviro.rastreamentoveicular.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionsUtilsTest {

    @Test
    public void codigosVerificamEPedemSuasPermissoes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Taken from ApplicationUtils, so the app's shared instance is the one tested.
        PermissionsUtils permissionsUtils = ApplicationUtils.getInstance().getPermissionsUtils();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        assertTrue(permissionsUtils.checkPermission(activity, 0));
        assertTrue(permissionsUtils.checkPermission(activity, 2));
        // On SDK 35 discovery also needs the Bluetooth scan and connect permissions.
        assertFalse(permissionsUtils.checkPermission(activity, 4));
        assertFalse(permissionsUtils.checkPermission(activity, 7));

        // The request code handed to the platform is the same number given to requestPermission.
        permissionsUtils.requestPermission(activity, 7);
        ShadowActivity.PermissionsRequest pedido = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, pedido.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, pedido.requestedPermissions);

        // Code 3 asks for READ_PHONE_STATE alone.
        permissionsUtils.requestPermission(activity, 3);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
