// Stands in for androidx.media's Subscription (package-private, R8 name): a(options) picks the callback for the options.
package android.support.v4.media;

import android.os.Bundle;

public interface o_2 {
    Object a(Bundle options);
}
