// Shrunk internal type of play-services-basement, under its R8 name; stands in so the decompiled piece
// android/support/v4/media/h_2 compiles; no job reaches it. Here: the lifecycle fragment of a platform Activity (c its
// lifecycle state, 1 created .. 5 destroyed; d its saved state).
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public final class z0_2 {
    public int c;
    public Bundle d;
}
