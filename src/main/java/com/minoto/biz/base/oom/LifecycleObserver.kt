/*
 * Base observer that holds its owner only through a weak reference. Subclasses read the owner via
 * getParentRef, which returns null once the owner has been garbage collected.
 */
package com.minoto.biz.base.oom

import android.arch.lifecycle.Observer

import java.lang.ref.WeakReference

abstract class LifecycleObserver<T, K>(ref: T): Observer<K> {
    private var parentRef: WeakReference<T>? = WeakReference<T>(ref)

    fun getParentRef(): T? {
        if (parentRef != null) {
            return parentRef!!.get()
        }
        return null
    }
}
