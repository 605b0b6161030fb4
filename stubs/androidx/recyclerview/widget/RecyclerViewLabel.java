// Reaches RecyclerView's package-private exceptionLabel() (R8 name C()) for a decompiled
// library helper in another package.
package androidx.recyclerview.widget;

public final class RecyclerViewLabel {
    public static String of(RecyclerView recyclerView) {
        return recyclerView.exceptionLabel();
    }
}
