package com.google.firebase

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

@Volatile
private var choreographer: Choreographer? = null

/**
 * Dispatcher for the main thread, or `null` if it could not be created.
 */
@JvmField
val Main: BaseComponent? = runCatching {
    // Any failure while building the handler leaves this null instead of throwing at
    // initialization.
    CoroutineDispatcherMain(createHandler(Looper.getMainLooper(), true))
}.getOrNull()

/**
 * Creates a [Handler] for [looper]. When [invokeImmediately] is set and the platform allows it,
 * the handler is created asynchronous.
 */
@Throws(IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class, InvocationTargetException::class)
fun createHandler(looper: Looper, invokeImmediately: Boolean): Handler {
    // When async is not requested, or below API 16, a plain handler is returned.
    if (!invokeImmediately || Build.VERSION.SDK_INT < 16) return Handler(looper)
    if (Build.VERSION.SDK_INT >= 28) {
        // API 28 and later offer Handler.createAsync, which is looked up reflectively here.
        val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        return method.invoke(null, looper) as Handler
    }

    // Before API 28, the constructor with an async flag is tried. If it is absent, a plain handler
    // is used.
    val constructor: Constructor<Handler> = try {
        Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
    } catch (e2: NoSuchMethodException) {
        return Handler(looper)
    }
    return constructor.newInstance(looper, null, true)
}
