// Shrunk internal type of play-services-measurement (not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: the event processor with its config store a and helper g.
package j4;

public abstract class g4_2 {
    public n2_2 a;
    public l4_2 g;

    public static void o(Object component) {
        z2.d(component);
    }

    public abstract void V();

    public abstract void l(e_2 property, b4_2 appInfo);

    public abstract void E(e_2 property, b4_2 appInfo);

    public abstract void n(B_2 event, String appId);

    public abstract void u(String name, b4_2 appInfo);

    public abstract void p(k4_2 property, b4_2 appInfo);

    public abstract T1_2 zzj();
}
