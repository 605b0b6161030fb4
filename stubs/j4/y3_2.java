// Shrunk internal type of play-services-measurement (not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: the service client (e the bound service) and the parts h_2 reaches through it.
package j4;

import com.google.android.gms.internal.measurement.zzdd;

public abstract class y3_2 {
    public N1_2 e;

    public abstract Prefs k();

    public abstract IdStore p();

    public abstract Utils l();

    public abstract void H();

    public abstract T1_2 zzj();

    public abstract static class Prefs {
        public StringPref i;

        public abstract Consent y();
    }

    public interface StringPref {
        void b(String value);
    }

    public interface Consent {
        boolean i(N2_2 type);
    }

    public interface IdStore {
        void T(String appInstanceId);
    }

    public interface Utils {
        void O(String appInstanceId, zzdd receiver);
    }
}
