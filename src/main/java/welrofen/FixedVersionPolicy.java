/*
 * A ModuleVersionPolicy whose getLocalVersion returns the version given to its constructor for
 * every module, and whose chooseModuleVersion always returns 0, whatever its arguments.
 */
package welrofen;

import android.content.Context;

public final class FixedVersionPolicy implements ModuleVersionPolicy {

    public final int version;

    public FixedVersionPolicy(int version, int unused) {
        this.version = version;
    }

    @Override
    public final int chooseModuleVersion(Context context, String moduleName, boolean skipDownload) {
        return 0;
    }

    @Override
    public final int getLocalVersion(Context context, String moduleName) {
        return version;
    }
}
