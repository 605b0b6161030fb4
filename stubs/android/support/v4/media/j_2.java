// Shrunk stand-in for androidx.media's MediaBrowserImplBase under its R8 name: a(method) tells whether the service
// connection is still the current one; stands in so the decompiled piece h_2 compiles; no job reaches it.
package android.support.v4.media;

public interface j_2 {
    boolean a(String method);
}
