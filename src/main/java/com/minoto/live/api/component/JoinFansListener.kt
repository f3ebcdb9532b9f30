/*
 * Callback that receives a join state as one boolean.
 */
package com.minoto.live.api.component

interface JoinFansListener {
    /**
     * 回调
     */
    fun join(joined: Boolean)
}
