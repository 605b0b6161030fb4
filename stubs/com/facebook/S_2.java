// Stands in for an R8-renamed facebook-core Parcelable (one of those whose Parcel constructor takes Kotlin's
// default-constructor marker) that ParcelCreator reads back; the name does not tell which.
package com.facebook;

import android.os.Parcel;

public final class S_2 {
    public final Parcel source;

    public S_2(Parcel parcel, Object marker) {
        this.source = parcel;
    }
}
