/*
 * Parcelable creator for ParcelableItemContainer.ParcelableItem: the untyped createFromParcel and
 * newArray delegate to typed helpers that build an item from a parcel or allocate an item array.
 */
package com.google.appinventor.components.runtime;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableCreatorAdapter implements Parcelable.Creator {
    ParcelableCreatorAdapter() {
    }

    public ParcelableItemContainer.ParcelableItem fromParcel(Parcel in) {
        return new ParcelableItemContainer.ParcelableItem(in);
    }

    public ParcelableItemContainer.ParcelableItem[] newTypedArray(int size) {
        // The array's elements are all null until filled.
        return new ParcelableItemContainer.ParcelableItem[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newTypedArray(size);
    }
}
