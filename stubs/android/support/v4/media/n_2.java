// Stands in for androidx.media's ServiceBinderWrapper (package-private, R8 name): e_2 only holds one.
package android.support.v4.media;

public class n_2 {
}
