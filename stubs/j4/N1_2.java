// Shrunk internal type of play-services-measurement (not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: the remote measurement service.
package j4;

import android.os.Bundle;
import android.os.RemoteException;

public interface N1_2 {
    String M(b4_2 appInfo) throws RemoteException;

    void a(Bundle params, b4_2 appInfo) throws RemoteException;
}
