/*
 * readEntry reads one entry's text from a reader, parseEntry turns a line into a StoredEntry, and
 * filter post-processes a list of entries.
 */
package com.google.appinventor.components.runtime;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

public interface FtpEntryParser
{
    public abstract List filter(List list);

    public abstract StoredEntry parseEntry(String line);

    public abstract String readEntry(BufferedReader bufferedreader)
            throws IOException;
}
