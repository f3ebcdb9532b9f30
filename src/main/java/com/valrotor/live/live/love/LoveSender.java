/*
 * Receives each tap batch: its count and the avatar flag.
 */
package com.valrotor.live.live.love;

public interface LoveSender {
    void send(int count, boolean hasHead);
}
