// Shrunk internal type of play-services-measurement (not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: an event's parameter bundle; f() gives a copy.
package j4;

import android.os.Bundle;

public final class x_2 {
    public final Bundle b;

    public x_2(Bundle bundle) {
        this.b = bundle;
    }

    public Bundle f() {
        return new Bundle(b);
    }
}
