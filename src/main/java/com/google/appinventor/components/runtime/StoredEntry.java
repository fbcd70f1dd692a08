package com.google.appinventor.components.runtime;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;

/**
 * The class implements Serializable, but both readObject and writeObject throw, so any Java
 * serialization of an entry fails.
 */
public class StoredEntry
  implements Serializable
{
  private static final long serialVersionUID = 9010790363003271996L;
  private String rawListing;
  /**
   * The default type 3 counts as neither a directory (1) nor a file (0).
   */
  private int type = 3;
  private String subtitle;
  private int count;
  /**
   * A size of -1 remains until setSize is called.
   */
  private long size = -1L;
  private Calendar date;
  private String name;
  private String label = "";
  private String summary = "";
  private final boolean[][] grid;

  // Entries created from a raw listing line have no grid
  StoredEntry(String rawListing)
  {
    this.grid = null;
    this.rawListing = rawListing;
  }

  public StoredEntry()
  {
    // Only this constructor creates the 3x3 grid, and the field is final so it can never be added
    // later.
    this.grid = new boolean[3][3];
  }

  private void readObject(ObjectInputStream input)
  {
    throw new UnsupportedOperationException("Serialization is not supported");
  }

  private void writeObject(ObjectOutputStream output)
  {
    throw new UnsupportedOperationException("Serialization is not supported");
  }

  public String getRawListing()
  {
    return this.rawListing;
  }

  public void setRawListing(String rawListing)
  {
    this.rawListing = rawListing;
  }

  public long getSize()
  {
    return this.size;
  }

  public void setSize(long size)
  {
    this.size = size;
  }

  public Calendar getDate()
  {
    return this.date;
  }

  public void setDate(Calendar date)
  {
    this.date = date;
  }

  public String getName()
  {
    return this.name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setSubtitle(String subtitle)
  {
    this.subtitle = subtitle;
  }

  public void setCount(int count)
  {
    this.count = count;
  }

  public void setType(int type)
  {
    this.type = type;
  }

  public boolean isDirectory()
  {
    return this.type == 1;
  }

  public boolean isFile()
  {
    return this.type == 0;
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  public void setSummary(String summary)
  {
    this.summary = summary;
  }

  public void setCell(int row, int column, boolean value)
  {
    // This throws NullPointerException on an entry created from a raw listing line, and
    // ArrayIndexOutOfBoundsException for indices outside 0..2.
    this.grid[row][column] = value;
  }

  @Override
  public String toString()
  {
    // This returns null for an entry built without a raw listing until setRawListing is called.
    return getRawListing();
  }
}
