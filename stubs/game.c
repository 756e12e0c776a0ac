/* Stand-in for the game's native library libgame (the C++ game on the cocos2d-x engine):
 * binds setADHeight for both copies of MainActivity and keeps the banner height it is given. */
#include <jni.h>

static jint adHeight;

JNIEXPORT void JNICALL Java_com_cysatia_android_MainActivity_setADHeight(JNIEnv *env, jclass cls, jint height) {
    adHeight = height;
}

JNIEXPORT void JNICALL Java_com_android_cysatia_MainActivity_setADHeight(JNIEnv *env, jclass cls, jint height) {
    adHeight = height;
}
