/*
 * Small string helpers: an MD5 hex digest, reading a whole stream into text, and turning any value
 * into a string with null text and some quote and escape characters removed. Errors are reported
 * to Crashlytics and give an empty or partial string instead of an exception.
 */
package org.elviro.rastreamentoveicular.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringAppUtils {

    /**
     * Encodes s with the platform default charset and returns 32 lowercase hex digits, or "" if
     * MD5 is unavailable.
     */
    public static final String md5(final String s) {
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" and not
                // "ffffffff"; the loop below pads single digits, so 0x0A becomes "0a".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the default charset and appends "\n" after every line, so "a\r\nb" becomes "a\nb\n". On
     * a read error the text read so far is returned, and the stream is closed in every case.
     */
    public static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Null, or text that trims to exactly "null", gives "". Otherwise double quotes, single
     * quotes, backslashes and ampersands are removed, so " O'Neil & Co " becomes "ONeil  Co".
     */
    public static String checkNull(Object value) {
        if (value != null) {
            String str = value.toString().trim();
            if ("null".equals(str)) {
                str = "";
            } else {
                str = str.replaceAll("\"", "");
                str = str.replaceAll("'", "");
                // The regex "\\\\" matches one literal backslash.
                str = str.replaceAll("\\\\", "");
                str = str.replaceAll("&", "");
            }
            return str;
        }
        return "";
    }
}
