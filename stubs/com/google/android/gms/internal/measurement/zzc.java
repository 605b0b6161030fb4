// Shrunk internal type of play-services-measurement (not in the build); stands in so the decompiled piece
// android/support/v4/media/h_2 compiles; no job reaches it. Here: the event engine's error.
package com.google.android.gms.internal.measurement;

public class zzc extends Exception {
}
