/*
 * Reads text entries from a stream and turns them into StoredEntry objects that pass a caller's
 * filter. load replaces the held list: it reads entries with lineReader.readEntry until that
 * returns null, lets lineReader.filter change the list, then resets the cursor. filter parses each
 * held line with lineReader.parseEntry. When parsing gives null and createMissing is set, the raw
 * line is wrapped in a StoredEntry instead. Before any load the list is empty, so filter returns
 * an empty array.
 */
package com.google.appinventor.components.runtime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class LineFilterLoader {
    private static final StoredEntry[] EMPTY = new StoredEntry[0];

    /**
     * The cursor iterates over whichever list is current, so it must be rebuilt each time lines is
     * replaced.
     */
    private ListIterator cursor;
    private final boolean createMissing;
    private List lines;
    private final FtpEntryParser lineReader;

    LineFilterLoader(FtpEntryParser lineReader, DateFormatSpec spec) {
        this.cursor = (this.lines = new LinkedList()).listIterator();
        this.lineReader = lineReader;
        // Taken from spec.isAmpm(). When spec is null this is false.
        this.createMissing = spec != null ? spec.isAmpm() : false;
    }

    private void readLines(InputStream inputStream, String encoding) throws IOException {
        // Try-with-resources closes the reader, and with it the wrapped stream, even when
        // readEntry throws.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, CharsetUtil.charsetFor(encoding)))) {
            String line;
            while ((line = this.lineReader.readEntry(bufferedReader)) != null) {
                this.lines.add(line);
            }
        }
    }

    public void resetCursor() {
        this.cursor = this.lines.listIterator();
    }

    public void load(InputStream inputStream, String encoding) throws IOException {
        this.lines = new LinkedList();
        readLines(inputStream, encoding);
        // Runs after reading is complete, so lineReader can drop or change lines in the whole list
        // before anything is parsed.
        this.lineReader.filter(this.lines);
        // Without this, the old iterator would still point at the list that was just replaced.
        resetCursor();
    }

    public StoredEntry[] filter(ViewFilter entryFilter) {
        ArrayList arrayList = new ArrayList();
        for (String line : (List<String>) this.lines) {
            StoredEntry entry = this.lineReader.parseEntry(line);
            // When createMissing is false, a line that fails to parse reaches accept as null, and
            // the filter decides whether to keep it.
            if (entry == null && this.createMissing) {
                entry = new StoredEntry(line);
            }
            if (entryFilter.accept(entry)) {
                arrayList.add(entry);
            }
        }
        // EMPTY gives toArray its StoredEntry element type. When nothing is accepted, the result
        // has length zero.
        return (StoredEntry[]) arrayList.toArray(EMPTY);
    }
}
