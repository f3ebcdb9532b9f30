/*
 * Event carrying a status: start is 1 and end is 2, one past start.
 */
package com.valrotor.stream.beauty.bean;

public class TurboEngineStickEvent {
    public int status;
    public final static int TURBO_STICK_START = 1;
    public final static int TURBO_STICK_END = TURBO_STICK_START + 1;

    public TurboEngineStickEvent(int status) {
        this.status = status;
    }
}
