/*
 * Date helpers: giveDays returns a whole-day difference between two dates, and giveDayHM turns a
 * minute count into "Nd Nh Nm" text, which DashboardUtils uses for its summary fields.
 */
package org.elviro.rastreamentoveicular.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Date;

public class DateUtils {
    public static int giveDays(Date dateInicio, Date dateFim){
        if(dateInicio == null){
            return 0;
        }

        if(dateFim == null){
            return 0;
        }

        // Each time is floor-divided into whole days since the epoch in UTC. The result therefore
        // counts UTC midnights crossed, not elapsed 24-hour spans; for example, 23:00 to 01:00 the
        // next UTC day gives 1.
        long date_ini = dateInicio.getTime()/(24*60*60*1000);
        long date_fim = dateFim.getTime()/(24*60*60*1000);
        return (int)(date_fim - date_ini);
    }

    /**
     * Método utilizado para formartar os minutos em
     * (dias) (horas/h) (minutos/m).
     */
    public static String giveDayHM(Integer time){
        int plusDay = 0;
        int plusHour = 0;
        int plusMinute = 0;
        int minutes;

        if(time == null) return "";

        try {
            if (time == 0) {
                return "0m";
            }

            minutes = time;

            // Negative counts are formatted by absolute value, so -90 gives "1h 30m".
            if (minutes <= -1) {
                minutes = minutes * -1;
            }

            if (minutes >= 60) {
                plusHour = minutes / 60;
            }

            if (plusHour >= 24) {
                plusDay = (plusHour / 24);
            }

            if (plusDay != 0) {
                plusHour -= (24 * plusDay);
            }

            minutes -= (60 * plusHour);
            minutes -= (60 * 24 * plusDay);

            // Example: 1505 gives plusHour 25, then plusDay 1 and plusHour 1, then minutes
            // 1505-60-1440=5, so the result is "1d 1h 5m". A whole number of hours keeps a
            // trailing space, as in "2h ".
            return ((plusDay != 0) ? plusDay + "d " : "") +
                    ((plusHour != 0) ? plusHour + "h " : "") +
                    ((minutes != 0) ? minutes + "m" : "");
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            return "0";
        }
    }
}
