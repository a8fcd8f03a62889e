/* Stand-in for the support library's Loader, as the app names it: what its loaders are. */
package android.support.v4.content;

public interface u {
}
