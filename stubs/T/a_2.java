// Stands in for androidx.core's Consumer under the R8 name the decompiled piece android/support/v4/media/h_2
// gives it; no job reaches it.
package T;

import androidx.core.util.Consumer;

public interface a_2<T> extends Consumer<T> {
}
