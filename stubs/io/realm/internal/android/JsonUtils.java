// Stand-in for Realm Java 0.87's io.realm.internal.android.JsonUtils, written for this project: turns
// a JSON date string ("/Date(ms)/", plain milliseconds or ISO 8601 with offset) into a Date.
package io.realm.internal.android;

import java.time.OffsetDateTime;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Digits after /Date( or a bare number are epoch milliseconds.
 */
public class JsonUtils {

    public static Date stringToDate(String date) {
        if (date == null || date.length() == 0) return null;
        Matcher m = Pattern.compile("^/Date\\((-?\\d+)|^(-?\\d+)$").matcher(date);
        if (m.find()) return new Date(Long.parseLong(m.group(1) != null ? m.group(1) : m.group(2)));
        return Date.from(OffsetDateTime.parse(date).toInstant());
    }
}
