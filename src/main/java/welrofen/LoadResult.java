/*
 * Mutable holder for a module's local, remote and selected versions, each starting at 0.
 */
package welrofen;

public final class LoadResult {

    public int localVersion = 0;
    public int remoteVersion = 0;
    public int selectedVersion = 0;
}
