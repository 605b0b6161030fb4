// Stands in for the androidx.media item callback that b_2 hands a parsed MediaItem to (R8 name).
package android.support.v4.media;

public class d_2 {
}
