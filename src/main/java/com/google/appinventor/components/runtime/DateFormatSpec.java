/*
 * Holds date formatting settings for one locale key and maps such keys to DateFormatSymbols. Keys
 * in the static table resolve either to a Java Locale or, for French, to a pipe-separated list of
 * short month names that replaces the US defaults. Unknown keys fall back to US symbols. Instances
 * are settings holders that can be copied whole or copied under another locale key.
 */
package com.google.appinventor.components.runtime;

import java.text.DateFormatSymbols;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TreeMap;

public class DateFormatSpec
{
    private final String localeKey;
    private String pattern;
    /**
     * Starts as true, and only the copy constructors change it, by copying the source.
     */
    private boolean lenient = true;
    private String longForm;
    private boolean ampm;
    private String shortForm;
    private String monthNames;
    private String dayNames;
    /**
     * Each value is either a Locale or a String, and forLocale branches on the runtime type.
     */
    private static final java.util.Map<String, Object> LOCALES;

    static
    {
        LOCALES = new TreeMap<String, Object>();
        LOCALES.put("en", Locale.ENGLISH);
        LOCALES.put("de", Locale.GERMAN);
        LOCALES.put("it", Locale.ITALIAN);
        LOCALES.put("es", new Locale("es", "", ""));
        LOCALES.put("pt", new Locale("pt", "", ""));
        LOCALES.put("da", new Locale("da", "", ""));
        LOCALES.put("sv", new Locale("sv", "", ""));
        LOCALES.put("no", new Locale("no", "", ""));
        LOCALES.put("nl", new Locale("nl", "", ""));
        LOCALES.put("ro", new Locale("ro", "", ""));
        LOCALES.put("sq", new Locale("sq", "", ""));
        LOCALES.put("sh", new Locale("sh", "", ""));
        LOCALES.put("sk", new Locale("sk", "", ""));
        LOCALES.put("sl", new Locale("sl", "", ""));
        LOCALES.put("fr", "jan|fév|mar|avr|mai|jun|jui|aoû|sep|oct|nov|déc");
    }

    public DateFormatSpec() {
        // The key "UNIX" has no table entry, so forLocale gives US symbols for it.
        this("UNIX");
    }

    public static DateFormatSymbols forLocale(String localeKey) {
        // A null key makes TreeMap.get throw NullPointerException, because the map uses natural
        // ordering.
        Object localeObjOrFormats = LOCALES.get(localeKey);
        if (localeObjOrFormats == null) {
            return new DateFormatSymbols(Locale.US);
        }
        if (localeObjOrFormats instanceof Locale) {
            return new DateFormatSymbols((Locale)localeObjOrFormats);
        } else if (localeObjOrFormats instanceof String) {
            return fromPipeString((String)localeObjOrFormats);
        }
        // Reached only if a table value is neither Locale nor String, which the static block never
        // stores.
        return new DateFormatSymbols(Locale.US);
    }

    public static DateFormatSymbols fromPipeString(String pipeDelimitedUtf8MonthNames) {
        // Only the short month names are replaced; long months, weekdays and AM/PM keep their US
        // values.
        String[] shortMonths = splitPipes(pipeDelimitedUtf8MonthNames);
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.US);
        dfs.setShortMonths(shortMonths);
        return dfs;
    }

    private static String[] splitPipes(String rawPipeDelimitedStr) {
        StringTokenizer st = new StringTokenizer(rawPipeDelimitedStr, "|");
        // Thirteen slots match the month array length that DateFormatSymbols uses, whose last
        // entry is empty for the Gregorian calendar.
        String[] result = new String[13];
        // StringTokenizer skips empty tokens, so "a||b" counts as two. Anything other than exactly
        // 12 non-empty names is rejected before any slot is filled.
        if (12 != st.countTokens()) {
            throw new IllegalArgumentException("expecting a pipe-delimited string containing 12 tokens");
        }
        int j = 0;
        for (int i = 0; st.hasMoreTokens(); i++) {
            result[i] = st.nextToken();
            j = i + 1;
        }
        // After 12 tokens j is 12, so the thirteenth slot becomes the empty string.
        result[j] = "";
        return result;
    }

    public String getLongForm() {
        return longForm;
    }
    public String getShortForm() {
        return shortForm;
    }
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }
    public boolean isAmpm() {
        return ampm;
    }
    public String getDayNames() {
        return dayNames;
    }
    public boolean isLenient() {
        return lenient;
    }

    public String getPattern() {
        return pattern;
    }

    public String getMonthNames() {
        return monthNames;
    }

    public String getLocaleKey() {
        return localeKey;
    }

    /**
     * Copies field by field, and since strings are immutable the copy shares no mutable state with
     * src.
     */
    public DateFormatSpec(DateFormatSpec src) {
        this.localeKey = src.localeKey;
        this.pattern = src.pattern;
        this.lenient = src.lenient;
        this.longForm = src.longForm;
        this.ampm = src.ampm;
        this.shortForm = src.shortForm;
        this.monthNames = src.monthNames;
        this.dayNames = src.dayNames;
    }


    /**
     * Copies every setting from src but uses a different locale key.
     */
    DateFormatSpec(String localeKey, DateFormatSpec src) {
        this.localeKey = localeKey;
        this.pattern = src.pattern;
        this.lenient = src.lenient;
        this.longForm = src.longForm;
        this.ampm = src.ampm;
        this.shortForm = src.shortForm;
        this.monthNames = src.monthNames;
        this.dayNames = src.dayNames;
    }

    /**
     * Leaves pattern, longForm and the other strings null and ampm false, while lenient stays
     * true.
     */
    public DateFormatSpec(String localeKey) {
        this.localeKey = localeKey;
    }

    public DateFormatSpec(String localeKey, String pattern, String longForm) {
        this(localeKey);
        this.pattern = pattern;
        this.longForm = longForm;
    }

    public void setLongForm(String longForm) {
        this.longForm = longForm;
    }

}
