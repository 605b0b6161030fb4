// Stands in for play-services-maps' bitmap-descriptor factory delegate (the maps AAR is replaced by stand-ins here).
package com.google.android.gms.internal.maps;

public interface zzi {
}
