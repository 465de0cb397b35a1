/*
 * Keeps a static, ordered list of handler classes and forwards each activity callback to them by
 * reflection. Each public callback method builds the exact parameter types of the target method
 * and passes them, with the arguments, to dispatch. For each registered class in registration
 * order, dispatch looks up a public method of that name and signature, skips the class when there
 * is none or the method is not static, and invokes it with no receiver. A handler that throws is
 * logged, and the classes after it still get the callback.
 */
package com.zalvovan.manastrike.mplugin;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry of activity handlers. mActivity passes each lifecycle callback here, and it goes on to
 * the public static method of the same name and parameters on every registered class that has one.
 */
public class Common {
    /**
     * Copy-on-write, so dispatch loops over a snapshot: a class registered during a callback
     * causes no ConcurrentModificationException and first gets called on the next callback.
     */
    private static final List<Class<?>> handlers = new CopyOnWriteArrayList<Class<?>>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void addActivityHandler(Class<?> handlerClass) {
        if (!handlers.contains(handlerClass)) {
            handlers.add(handlerClass);
        }
    }

    /**
     * Handler on the main looper, for work that must run on the UI thread.
     */
    public static Handler getHandler() {
        return handler;
    }

    private static void dispatch(String name, Class<?>[] types, Object... args) {
        for (Class<?> handlerClass : handlers) {
            Method method;
            try {
                // Parameter types must match exactly: a handler declaring
                // onActivityResult(Integer, Integer, Intent) is not found for the int.class types
                // passed in, and is skipped.
                method = handlerClass.getMethod(name, types);
            } catch (NoSuchMethodException e) {
                continue;
            }
            // There is no instance to call an instance method on, so such a method is passed over
            // rather than invoked with null.
            if (!Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            try {
                method.invoke(null, args);
            } catch (Exception e) {
                // Exceptions from the handler come wrapped by invoke; logging them with class and
                // method name lets the loop go on to the rest of the handlers.
                Log.e(NativePlugin.logtag, handlerClass.getName() + "." + name + " failed", e);
            }
        }
    }

    public static void onCreate() {
        dispatch("onCreate", new Class<?>[0]);
    }

    public static void onStart() {
        dispatch("onStart", new Class<?>[0]);
    }

    public static void onResume() {
        dispatch("onResume", new Class<?>[0]);
    }

    public static void onPause() {
        dispatch("onPause", new Class<?>[0]);
    }

    public static void onStop() {
        dispatch("onStop", new Class<?>[0]);
    }

    public static void onConfigurationChanged(Configuration configuration) {
        dispatch("onConfigurationChanged", new Class<?>[]{Configuration.class}, configuration);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        dispatch("onActivityResult", new Class<?>[]{int.class, int.class, Intent.class}, requestCode, resultCode, intent);
    }

    public static void onNewIntent(Intent intent) {
        dispatch("onNewIntent", new Class<?>[]{Intent.class}, intent);
    }

    public static void onSaveInstanceState(Bundle bundle) {
        dispatch("onSaveInstanceState", new Class<?>[]{Bundle.class}, bundle);
    }

    public static void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        dispatch("onRequestPermissionsResult", new Class<?>[]{int.class, String[].class, int[].class}, code, permissions, grantResults);
    }

    public static void onLowMemory() {
        dispatch("onLowMemory", new Class<?>[0]);
    }
}
