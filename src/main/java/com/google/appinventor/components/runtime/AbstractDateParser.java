/*
 * Turns date text into a Calendar by handing it to a private DefaultDateStringParser, while
 * subclasses supply the regex for the RegexMatcher base and a default DateFormatSpec. When a
 * format spec arrives through onValue, any missing pattern or long form is taken from that default
 * before the spec is forwarded to the parser.
 */
package com.google.appinventor.components.runtime;

import java.util.Calendar;

/**
 * Abstract date parser built on a regex matcher; fills missing format fields from a default format
 */
public abstract class AbstractDateParser extends RegexMatcher implements DateFormatSpecCallback{
    /**
     * Always a DefaultDateStringParser created in the constructor, so the instanceof check in
     * onValue depends only on that class.
     */
    private final DateStringParser parser;

    public AbstractDateParser(String regex, int flags) {
        super(regex, flags);
        parser = new DefaultDateStringParser();
    }

    public AbstractDateParser(String regex) {
        super(regex);
        parser = new DefaultDateStringParser();
    }

    /**
     * Parsing is fully delegated; the result depends on whatever format the parser last received
     * through onValue.
     */
    public Calendar parse(String text){
        return this.parser.parseDate(text);
    }

    /**
     * obtain {@link DateFormatSpec} for specific Date format
     */
    protected abstract DateFormatSpec defaultFormat();

    /**
     * defaultFormat() must return a non-null spec whenever the incoming spec is null or lacks a
     * pattern or long form.
     */
    @Override
    public void onValue(DateFormatSpec formatSpec) {
        // 如果解析器也接收格式，则用默认格式补全缺失的字段后再传给它
        if (this.parser instanceof DateFormatSpecCallback) {
            DateFormatSpec defaultFormatSpec = defaultFormat();
            // The caller's spec is changed in place, so it keeps the filled-in values after this
            // call.
            if (formatSpec != null) {
                // Each field is filled on its own; a spec with a pattern but no long form keeps
                // its pattern and gets only the default long form.
                if (formatSpec.getPattern() == null) {
                    formatSpec.setPattern(defaultFormatSpec.getPattern());
                }
                if (formatSpec.getLongForm() == null) {
                    formatSpec.setLongForm(defaultFormatSpec.getLongForm());
                }
                ((DateFormatSpecCallback) this.parser).onValue(formatSpec);
            } else {
                ((DateFormatSpecCallback) parser).onValue(defaultFormatSpec);
            }
        }
    }
}
