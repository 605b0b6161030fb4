// Shrunk stand-in for androidx.core's ResourcesCompat.FontCallback under its R8 name (b = font retrieved); stands
// in so the decompiled piece android/support/v4/media/h_2 compiles; no job reaches it.
package R;

import android.graphics.Typeface;

public interface j_2 {
    void b(Typeface typeface);
}
