/*
 * Callback that receives a follow state as one boolean.
 */
package com.minoto.live.api.component

interface FollowListener {
    fun follow(followed: Boolean)
}
