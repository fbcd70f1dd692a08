/*
 * Feeds FTP directory listings through a LineFilterLoader whose ResolverChain tries the UNIX
 * parser and then the OS/2 parser on each line, and checks the StoredEntry results. filter with
 * FilterConstants.files or directories returns only entries of that kind.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The listing formats FtpConnection.list reads: UNIX (recent and older dates) and OS/2.
 */
@RunWith(RobolectricTestRunner.class)
public class ListingParserTest {
  private static LineFilterLoader load(String listing) throws Exception {
    LineFilterLoader loader = new LineFilterLoader(new ResolverChain(new EntryResolver[] {
        new UnixListingParser(), new OS2ListingParser()}), null);
    // The listing text is decoded as UTF-8, the same charset used to encode it.
    loader.load(new ByteArrayInputStream(listing.getBytes(StandardCharsets.UTF_8)), "UTF-8");
    return loader;
  }

  @Test
  public void unixListingGivesFilesAndDirectoriesWithSizesAndDates() throws Exception {
    // The "total" line yields no entry; UNIX listings show a year for older entries and a time of
    // day for recent ones.
    LineFilterLoader loader = load("total 2\r\n"
        + "-rw-r--r--   1 user group         1234 Mar 05  2020 old file.txt\r\n"
        + "drwxr-xr-x   2 user group            0 Jan 01 10:00 dir\r\n");
    StoredEntry[] files = loader.filter(FilterConstants.files);
    assertEquals(1, files.length);
    // Everything after the date is the name, so the embedded space is kept.
    assertEquals("old file.txt", files[0].getName());
    assertEquals(1234L, files[0].getSize());
    assertEquals(2020, files[0].getDate().get(Calendar.YEAR));
    assertEquals(Calendar.MARCH, files[0].getDate().get(Calendar.MONTH));
    StoredEntry[] directories = loader.filter(FilterConstants.directories);
    assertEquals("dir", directories[0].getName());
    Calendar tomorrow = Calendar.getInstance();
    tomorrow.add(Calendar.DAY_OF_MONTH, 1);
    // A time-only date has no year, so the year is chosen so the date is not in the future; one
    // day of slack allows for time zones.
    assertFalse(directories[0].getDate().after(tomorrow));
    assertEquals(10, directories[0].getDate().get(Calendar.HOUR_OF_DAY));
  }

  @Test
  public void os2ListingIsReadToo() throws Exception {
    // OS/2 lines give size, attributes (DIR marks a directory), MM-DD-YY date, time and name; the
    // two-digit year 97 must become 1997.
    LineFilterLoader loader = load("     0           DIR   12-30-97   12:32  jbrekke\r\n"
        + "   345      A          12-30-97   12:32  readme.txt\r\n");
    StoredEntry[] files = loader.filter(FilterConstants.files);
    assertEquals("readme.txt", files[0].getName());
    assertEquals(345L, files[0].getSize());
    assertEquals(1997, files[0].getDate().get(Calendar.YEAR));
    assertEquals("jbrekke", loader.filter(FilterConstants.directories)[0].getName());
  }
}
