/*
 * Decides which version of a named module to use, and reports the version available locally.
 */
package welrofen;

import android.content.Context;

public interface ModuleVersionPolicy {

    int chooseModuleVersion(Context context, String moduleName, boolean skipDownload);

    int getLocalVersion(Context context, String moduleName);
}
