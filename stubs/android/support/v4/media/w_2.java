// Stands in for an R8-merged library interface that b_2 implements; it declares nothing b_2 needs.
package android.support.v4.media;

public interface w_2 {
}
