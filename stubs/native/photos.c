/*
 * Stand-in for the app's native library "photos" (MainActivity's System.loadLibrary).
 * MainActivity's constructor calls the native d(this); the stand-in hands the activity on to
 * its resetState(), which sets the frame repository before onCreate reads it, and does
 * nothing more.
 */
#include <jni.h>

JNIEXPORT void JNICALL
Java_com_privitix_photoframes_MainActivity_d(JNIEnv *env, jclass cls, jobject activity)
{
    jmethodID resetState = (*env)->GetMethodID(env, cls, "resetState", "()V");
    if (resetState != NULL) {
        (*env)->CallVoidMethod(env, activity, resetState);
    }
}
