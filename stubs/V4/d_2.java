// Stands in for an R8-merged static holder of play-services-measurement (not in the build) whose W maps a name
// through two parallel tables, so the decompiled piece android/support/v4/media/h_2 compiles; no job reaches it.
package V4;

public final class d_2 {
    public static String W(String name, String[] from, String[] to) {
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
