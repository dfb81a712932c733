/*
 * Lenient conversions from arbitrary objects to Date, long and int. toDate accepts numbers and
 * dates directly; for anything else it tries a fixed list of text patterns and returns the first
 * that parses. toLong and toInt branch on the runtime type and fall back to parsing a String. A
 * failed conversion ends in null or 0, never a thrown exception.
 */
package org.elviro.rastreamentoveicular.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CastUtils {
    /**
     * Shared by every call to toDate. The order in which toDate tries these formatters, not the
     * order of the fields, decides which one wins.
     */
    private static final SimpleDateFormat dhfmt1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    private static final SimpleDateFormat dhfmt11 = new SimpleDateFormat("dd/MM/yyyy-HH:mm:ss");
    private static final SimpleDateFormat dhfmt12 = new SimpleDateFormat("dd/MM/yyyy - HH:mm:ss");
    private static final SimpleDateFormat dhfmt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
    private static final SimpleDateFormat dhfmt3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat sdfDatemin = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    private static final SimpleDateFormat dfmt1 = new SimpleDateFormat("dd/MM/yyyy");
    private static final SimpleDateFormat dfmt2 = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat hfmt_hm = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat hfmt_h = new SimpleDateFormat("HH:mm:ss");

    /**
     * Converte Object para Data.
     * Tentará: Number; Date; dhfmt11; dhfmt12; dhfmt1; dhfmt2; dhfmt3;
     * sdfDatemin; dfmt1; dfmt2; hfmt_h; hfmt_hm.
     * Se não conseguir retorna null.
     *
     * @return Data ou null se não conseguir converter
     */
    public static Date toDate(final Object ob) {
        Object ob2 = ob;
        if (ob != null) {
            // A Number is read as milliseconds since the epoch, so 1000 means one second past it.
            // A fractional value is first truncated by toLong.
            if (ob instanceof Number) {
                return new Date(toLong(ob));
            } else if (ob instanceof Date) {
                // A Date is copied, so later changes to the result leave the argument untouched.
                return new Date(((Date) ob).getTime());
            } else if (ob instanceof String) {
                final String str = StringAppUtils.checkNull(ob);
                // Everything from the first '.' onward is cut off before parsing, so trailing
                // fractional seconds are dropped.
                if (str.indexOf('.') != -1) {
                    ob2 = str.substring(0, str.indexOf('.'));
                }
            }
            // Patterns with a date and a time are tried before date-only and time-only ones. parse
            // accepts a matching prefix, so a shorter pattern tried first would take a longer
            // string and lose its time. Each miss is reported to Crashlytics, including the
            // ClassCastException thrown for a non-String object.
            try {
                return new java.sql.Date(dhfmt11.parse((String) ob2).getTime());
            } catch (final Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }

            try {
                return new java.sql.Date(dhfmt12.parse((String) ob2).getTime());
            } catch (final Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            try {
                return new java.sql.Date(dhfmt1.parse((String) ob2).getTime());
            } catch (final Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            try {
                return new java.sql.Date(dhfmt2.parse((String) ob2).getTime());
            } catch (final Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            try {
                return new java.sql.Date(dhfmt3.parse((String) ob2).getTime());
            } catch (final Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            try {
                return new java.sql.Date(sdfDatemin.parse((String) ob2).getTime());
            } catch (final Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            try {
                return new java.sql.Date(dfmt1.parse((String) ob2).getTime());
            } catch (final Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            try {
                return new java.sql.Date(dfmt2.parse((String) ob2).getTime());
            } catch (final Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            try {
                return new java.sql.Date(hfmt_h.parse((String) ob2).getTime());
            } catch (final Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            try {
                return new java.sql.Date(hfmt_hm.parse((String) ob2).getTime());
            } catch (final Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
        // Reached for null input or when no pattern matches.
        return null;
    }

    public static long toLong(final Object ob) {
        if (ob != null) {
            // Integral wrappers convert exactly. Float, Double and BigDecimal drop the fraction
            // toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
            if (ob instanceof Byte) {
                return ((Byte) ob).byteValue();
            } else if (ob instanceof Short) {
                return ((Short) ob).shortValue();
            } else if (ob instanceof Integer) {
                return (int) ob;
            } else if (ob instanceof Long) {
                return (long) ob;
            } else if (ob instanceof Float) {
                return ((Float) ob).longValue();
            } else if (ob instanceof Double) {
                return ((Double) ob).longValue();
            } else if (ob instanceof BigDecimal) {
                return ((BigDecimal) ob).longValue();
            } else {
                // Any other type, including other Number subclasses, is cast to String.
                // Non-numeric text or a non-String object gives 0 after a Crashlytics report.
                try {
                    return Long.parseLong((String) ob);
                } catch (final Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
        return 0L;
    }


    /**
     * Converte Object para int. Tenta Integer; Number (via toLong); String
     *
     * @return 0 se não conseguir converter
     */
    public static int toInt(final Object ob) {
        if (ob != null) {
            // Other numbers go through toLong and are then narrowed to int, keeping the low 32
            // bits, so Long 4294967297 gives 1.
            if (ob instanceof Integer) {
                return (int) ob;
            } else if (ob instanceof Number) {
                return toInt(toLong(ob));
            } else {
                // Strings must be plain integers. "12.5" or an out-of-range value returns 0, and
                // unlike toLong nothing is reported.
                try {
                    return Integer.parseInt((String) ob);
                } catch (final Exception ex) {
                    return 0;
                }
            }
        }
        return 0;
    }

    public static int toInt(final double num) {
        // The cast truncates toward zero, maps NaN to 0, and clamps values outside the int range
        // to Integer.MIN_VALUE or Integer.MAX_VALUE.
        return (int) num;
    }

    public static int toInt(final float num) {
        return (int) num;
    }

    public static int toInt(final long num) {
        // Narrowing keeps only the low 32 bits, so values outside the int range wrap around
        // instead of clamping.
        return (int) num;
    }




}
