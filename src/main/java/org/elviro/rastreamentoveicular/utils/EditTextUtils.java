/*
 * Tints an EditText's cursor through reflection into non-public TextView and editor fields. It
 * reads the cursor drawable resource id, loads that drawable, applies a SRC_IN color filter and
 * writes the tinted drawable into the editor's cursor drawable field. Any failure in lookup,
 * access or loading is caught and reported to Crashlytics.
 */
package org.elviro.rastreamentoveicular.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Field;

public class EditTextUtils {

    public static void setCursorColor(EditText editText, int color) {
        try {
            Field fCursorDrawableRes =
                    TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            int mCursorDrawableRes = fCursorDrawableRes.getInt(editText);
            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(editText);
            Drawable drawable =
                    ContextCompat.getDrawable(editText.getContext(), mCursorDrawableRes);
            // SRC_IN keeps the drawable's shape and replaces its pixels with the given color. A
            // null drawable throws here and is caught below.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            // The editor's field is assigned an array of two entries, both holding the same tinted
            // drawable.
            Drawable[] drawables = {drawable, drawable};

            Field fCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            fCursorDrawable.setAccessible(true);
            fCursorDrawable.set(editor, drawables);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
