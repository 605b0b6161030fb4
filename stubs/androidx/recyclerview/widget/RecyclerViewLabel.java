// Reaches RecyclerView's package-private exceptionLabel() (the R8 name C() in the first commit) for a decompiled
// library helper in another package.
package androidx.recyclerview.widget;

public final class RecyclerViewLabel {
    public static String of(RecyclerView recyclerView) {
        return recyclerView.exceptionLabel();
    }
}
