/*
 * Stand-in for the packer runtime library "fasten", which is not rebuilt here. No packed
 * application ships with this project: prepare answers whether the named class can be loaded by
 * the app's class loader, and replace whether prepare found one.
 */
#include <jni.h>

static jboolean found = JNI_FALSE;

JNIEXPORT jboolean JNICALL Java_com_android_app_BApplication_prepare(JNIEnv *env, jobject self, jobject ctx, jstring name)
{
	jobject loader = (*env)->CallObjectMethod(env, ctx,
			(*env)->GetMethodID(env, (*env)->GetObjectClass(env, ctx), "getClassLoader", "()Ljava/lang/ClassLoader;"));
	jmethodID loadClass = (*env)->GetMethodID(env, (*env)->FindClass(env, "java/lang/ClassLoader"),
			"loadClass", "(Ljava/lang/String;)Ljava/lang/Class;");
	(*env)->CallObjectMethod(env, loader, loadClass, name);
	found = !(*env)->ExceptionCheck(env);
	(*env)->ExceptionClear(env);
	return found;
}

JNIEXPORT jboolean JNICALL Java_com_android_app_BApplication_replace(JNIEnv *env, jobject self, jobject ctx)
{
	return found;
}
