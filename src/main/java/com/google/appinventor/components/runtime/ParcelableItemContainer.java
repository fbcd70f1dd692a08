/*
 * Declares ParcelableItem, whose CREATOR is a ParcelableCreatorAdapter. The item reads and writes
 * no fields, so a parcel round trip carries no data.
 */
package com.google.appinventor.components.runtime;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds ParcelableItem, the parcelable that ParcelableCreatorAdapter creates.
 */
class ParcelableItemContainer {
  static class ParcelableItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelableCreatorAdapter();

    ParcelableItem(Parcel in) {
    }

    @Override
    public int describeContents() {
      // Zero means the parcel holds no special objects such as file descriptors.
      return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
  }
}
