/*
 * Handler that holds both its target object and its callback only through weak references, and
 * forwards each message to the callback together with the target. A message is dropped silently
 * when the target has been collected, when no callback was given, or when the callback has been
 * collected. The caller must therefore keep the callback strongly reachable elsewhere.
 */
package com.minoto.biz.base.oom

import android.os.Handler
import android.os.Looper
import android.os.Message

import java.lang.ref.WeakReference

open class OptHandler<T>: Handler {

    private var activityRef: WeakReference<T>? = null
    private var handlerCallback: WeakReference<OptHandlerCallback<T>?>? = null

    constructor(ref: T, optHandlerCallback: OptHandlerCallback<T>?) {
        activityRef = WeakReference(ref)
        handlerCallback = optHandlerCallback?.let { WeakReference(it) }
    }

    constructor(ref: T, looper: Looper, optHandlerCallback: OptHandlerCallback<T>?): super(looper) {
        activityRef = WeakReference(ref)
        handlerCallback = optHandlerCallback?.let { WeakReference(it) }
    }

    /**
     * Both references are read when the message is delivered, so a message queued before the
     * target was collected is ignored.
     */
    override fun handleMessage(msg: Message) {
        val contextRef = getContextRef()
        if (contextRef != null && handlerCallback != null) {
            handlerCallback!!.get()?.handleMessage(contextRef, msg)
        }
    }

    /**
     * Replaces any earlier callback, which is again held only weakly.
     */
    fun setHandlerCallback(optHandlerCallback: OptHandlerCallback<T>) {
        handlerCallback = WeakReference(optHandlerCallback)
    }

    private fun getContextRef(): T? {
        return if (activityRef == null) null else activityRef!!.get()
    }

    interface OptHandlerCallback<K> {
        fun handleMessage(ref: K, msg: Message)
    }

}
