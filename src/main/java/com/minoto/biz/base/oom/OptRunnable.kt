/*
 * Runnable that weakly holds a target and a task and, when run, passes the target and an integer
 * id to the task. If either one has been collected, run does nothing.
 */
package com.minoto.biz.base.oom

import java.lang.ref.WeakReference

open class OptRunnable<T>(ref: T, id: Int, runnable: OptRunnableTask<T>?) : Runnable {


    private var parentRef: WeakReference<T>? = WeakReference(ref)
    private var runnableRef: WeakReference<OptRunnableTask<T>?>? = WeakReference(runnable)
    /**
     * Starts at 1 but is overwritten by the init block with the constructor id, and both secondary
     * constructors pass 1.
     */
    private var id = 1

    constructor(ref: T): this(ref, 1, null)
    constructor(ref: T, runnable: OptRunnableTask<T>?): this(ref, 1, runnable)

    fun setOptRunnableTask(runnable: OptRunnableTask<T>?) {
        runnableRef = WeakReference(runnable)
    }

    override fun run() {
        if (parentRef != null) {
            val ref = parentRef!!.get()
            if (ref != null && runnableRef != null) {
                val run = runnableRef!!.get()
                run?.run(ref, id)
            }
        }
    }

    interface OptRunnableTask<K> {
        fun run(objRef: K, id: Int)
    }

    init {
        this.id = id
    }
}
