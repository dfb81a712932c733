/*
 * Stores and reads strings, and string-to-string maps encoded as JSON with Jackson, in one private
 * SharedPreferences file whose name comes from the preference_file_key string resource. Each
 * operation has two overloads: one takes a Context on every call, and the other uses the static
 * context held by the class, which setContext must fill before any of those overloads run. The map
 * helpers build on the string helpers: a map is loaded by parsing the stored JSON, changed in
 * memory, and written back whole as a new JSON string. Write and parse failures are reported to
 * Crashlytics instead of being thrown.
 */
package org.elviro.rastreamentoveicular.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.grooups.mportal.application.R;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.MapType;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SharedPreferencesUtils {

    public static final String TAG = "UTIL.SharedPref";
    /**
     * Used by every overload that has no Context parameter; it stays null until setContext is
     * called.
     */
    private static Context context;

    /**
     * Call this before using the overloads that omit the Context argument; a later call replaces
     * the context they use.
     */
    public static void setContext(Context context) {
        SharedPreferencesUtils.context = context;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * this returns without waiting; a null value removes the key, as SharedPreferences defines.
     * Any exception, including a missing resource, is caught, sent to Crashlytics and logged with
     * the key and value.
     */
    public static void savePreference(Context context, String key, String value) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Erro ao adicionando sharedPreference " + key + " = " + value);
        }
    }

    /**
     * If setContext was never called, the resulting NullPointerException is caught here and only
     * recorded, so nothing is saved.
     */
    public static void savePreference(String key, String value) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Erro ao adicionando sharedPreference " + key + " = " + value);
        }
    }

    /**
     * Returns null when the key is absent; the exist and map helpers treat that as "not stored".
     */
    public static String loadPreference(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return sharedPref.getString(key, null);
    }

    /**
     * Unlike the save overload, this catches nothing, so without a static context the call throws.
     */
    public static String loadPreference(String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return sharedPref.getString(key, null);
    }

    /**
     * True for any stored string, including an empty one; false only when the key is absent.
     */
    public static boolean existPreference(Context context, String key) {
        return loadPreference(context, key) != null;
    }

    public static boolean existPreference(String key) {
        return loadPreference(context, key) != null;
    }

    /**
     * Returns an empty, mutable HashMap when the key is missing or the stored text does not parse
     * as a string map, so callers can always put into the result. For example, a stored value of
     * {"a":"1"} gives a map with a → 1.
     */
    public static Map<String, String> loadMapPreferences(Context context, String key) {
        if (existPreference(context, key)) {
            String json = loadPreference(context, key);
            ObjectMapper om = new ObjectMapper();
            // Tells Jackson to build a HashMap with String keys and String values.
            MapType mapType = om.getTypeFactory().constructMapType(HashMap.class, String.class, String.class);
            try {
                return om.readValue(json, mapType);
            } catch (IOException e) {
                // A parse failure is recorded and treated like a missing map.
                FirebaseCrashlytics.getInstance().recordException(e);
                return new HashMap<>();
            }
        }
        return new HashMap<>();
    }

    public static Map<String, String> loadMapPreferences(String key) {
        if (existPreference(context, key)) {
            String json = loadPreference(context, key);
            ObjectMapper om = new ObjectMapper();
            MapType mapType = om.getTypeFactory().constructMapType(HashMap.class, String.class, String.class);
            try {
                return om.readValue(json, mapType);
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                return new HashMap<>();
            }
        }
        return new HashMap<>();
    }

    /**
     * Serialises the whole map to one JSON object string and stores it under key, replacing any
     * earlier map. If serialisation fails, nothing is written and the old value stays.
     */
    public static void saveMapPreferences(Context context, String key, Map<String, String> mapa) {
        try {
            ObjectMapper om = new ObjectMapper();
            String value = om.writeValueAsString(mapa);
            SharedPreferencesUtils.savePreference(context, key, value);
        } catch (JsonProcessingException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG,"Erro ao salvar mapa de referencia", e);
        }
    }

    public static void saveMapPreferences(String key, Map<String, String> mapa) {
        try {
            ObjectMapper om = new ObjectMapper();
            String value = om.writeValueAsString(mapa);
            SharedPreferencesUtils.savePreference(context, key, value);
        } catch (JsonProcessingException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG,"Erro ao salvar mapa de referencia", e);
        }
    }

    /**
     * A missing key causes no edit; removal is applied asynchronously, like the saves.
     */
    public static void removePreference(Context context, String key) {
        if (existPreference(context, key)) {
            SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
            sharedPref.edit().remove(key).apply();
        }
    }

    public static void removePreference(String key) {
        if (existPreference(context, key)) {
            SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
            sharedPref.edit().remove(key).apply();
        }
    }

    /**
     * Loads the current map (empty if none), puts the entry, and saves the whole map back. An
     * existing value for the same key is overwritten, and the first call for a new
     * keyMapPreference creates the map.
     */
    public static void addToMapPreferences(Context context, String keyMapPreference, String key, String value) {
        Map<String, String> mapa = loadMapPreferences(context, keyMapPreference);
        mapa.put(key, value);
        saveMapPreferences(context, keyMapPreference, mapa);
    }

    public static void addToMapPreferences(String keyMapPreference, String key, String value) {
        Map<String, String> mapa = loadMapPreferences(context, keyMapPreference);
        mapa.put(key, value);
        saveMapPreferences(context, keyMapPreference, mapa);
    }

    /**
     * Writes back only when the key is in the stored map; if the stored map is missing, empty or
     * lacks the key, storage is left unchanged.
     */
    public static void removeFromMapPreference(Context context, String keyMapPreference, String key) {
        if (existPreference(context, keyMapPreference)) {
            Map<String, String> mapa = loadMapPreferences(context, keyMapPreference);
            // The body runs at most once: it tests key, removes it, saves and breaks. An empty map
            // skips it entirely.
            for (String chave : mapa.keySet()) {
                if (mapa.containsKey(key)) {
                    mapa.remove(key);
                    saveMapPreferences(context, keyMapPreference, mapa);
                    break;
                }
            }
        }
    }

    public static void removeFromMapPreference(String keyMapPreference, String key) {
        if (existPreference(context, keyMapPreference)) {
            Map<String, String> mapa = loadMapPreferences(context, keyMapPreference);
            for (String chave : mapa.keySet()) {
                if (mapa.containsKey(key)) {
                    mapa.remove(key);
                    saveMapPreferences(context, keyMapPreference, mapa);
                    break;
                }
            }
        }
    }
}
