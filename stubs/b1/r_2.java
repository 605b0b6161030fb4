// Shrunk internal type of androidx.work (WorkManager, not in the build), under its R8 name; stands in so the
// decompiled piece android/support/v4/media/h_2 compiles; no job reaches it. Here: the worker wrapper (g spec, h worker, t its start future, j its result; c() ends the work).
package b1;

public abstract class r_2 {
    public static final String v = "WM-WorkerWrapper";
    public j1.p_2 g;
    public Worker h;
    public h5.a_2 t;
    public a1.s_2 j;

    public abstract void c();

    public interface Worker {
        h5.a_2 startWork();
    }
}
