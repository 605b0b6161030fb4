// Shrunk stand-in for androidx.work's WorkDatabase (WorkManager is not in the build): u() is its work spec dao,
// whose i(id) finds a spec; stands in so the decompiled piece android/support/v4/media/h_2 compiles; no job reaches it.
package androidx.work.impl;

public abstract class WorkDatabase {
    public abstract WorkSpecDao u();

    public interface WorkSpecDao {
        j1.p_2 i(String id);
    }
}
