// Stands in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps): a marker image,
// here the bitmap itself, which the stand-in GoogleMap draws.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
