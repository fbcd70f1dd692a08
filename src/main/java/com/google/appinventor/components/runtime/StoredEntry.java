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
  private String name;
  /**
   * The default mode 3 counts as neither enabled (1) nor disabled (0).
   */
  private int mode = 3;
  private String subtitle;
  private int count;
  /**
   * A timestamp of -1 remains until setTimestamp is called.
   */
  private long timestamp = -1L;
  private Calendar date;
  private String title;
  private String label = "";
  private String summary = "";
  private final boolean[][] grid;

  // Entries created by name have no grid
  StoredEntry(String paramString)
  {
    this.grid = null;
    this.name = paramString;
  }

  public StoredEntry()
  {
    // Only this constructor creates the 3x3 grid, and the field is final so it can never be added
    // later.
    this.grid = new boolean[3][3];
  }

  private void readObject(ObjectInputStream paramObjectInputStream)
  {
    throw new UnsupportedOperationException("Serialization is not supported");
  }

  private void writeObject(ObjectOutputStream paramObjectOutputStream)
  {
    throw new UnsupportedOperationException("Serialization is not supported");
  }

  public String getName()
  {
    return this.name;
  }

  public void setName(String paramString)
  {
    this.name = paramString;
  }

  public long getTimestamp()
  {
    return this.timestamp;
  }

  public void setTimestamp(long paramLong)
  {
    this.timestamp = paramLong;
  }

  public Calendar getDate()
  {
    return this.date;
  }

  public void setDate(Calendar paramCalendar)
  {
    this.date = paramCalendar;
  }

  public String getTitle()
  {
    return this.title;
  }

  public void setTitle(String paramString)
  {
    this.title = paramString;
  }

  public void setSubtitle(String paramString)
  {
    this.subtitle = paramString;
  }

  public void setCount(int paramInt)
  {
    this.count = paramInt;
  }

  public void setMode(int paramInt)
  {
    this.mode = paramInt;
  }

  public boolean isEnabled()
  {
    return this.mode == 1;
  }

  public boolean isDisabled()
  {
    return this.mode == 0;
  }

  public void setLabel(String paramString)
  {
    this.label = paramString;
  }

  public void setSummary(String paramString)
  {
    this.summary = paramString;
  }

  public void setCell(int paramInt1, int paramInt2, boolean paramBoolean)
  {
    // This throws NullPointerException on an entry created by name, and
    // ArrayIndexOutOfBoundsException for indices outside 0..2.
    this.grid[paramInt1][paramInt2] = paramBoolean;
  }

  @Override
  public String toString()
  {
    // This returns null for an entry built without a name until setName is called.
    return getName();
  }
}
