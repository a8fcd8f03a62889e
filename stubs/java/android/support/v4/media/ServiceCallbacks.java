/* Stand-in for the support library's media browser service callbacks, as ServiceImpl names them. */
package android.support.v4.media;

interface ServiceCallbacks {
}
