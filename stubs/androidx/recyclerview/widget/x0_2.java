// Stands in for RecyclerView's ViewBoundsCheck.Callback (package-private, R8 name) that b_2 implements.
package androidx.recyclerview.widget;

public interface x0_2 {
}
