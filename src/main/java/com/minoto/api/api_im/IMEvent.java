/*
 * Component event for IMApi that carries an IM state code, from 0 (connecting) to 3 (PC living).
 */
package com.minoto.api.api_im;

import com.minoto.compmanager.UquCompEvent;

public class IMEvent extends UquCompEvent {
    public static final int IM_CONNECTING = 0;
    public static final int IM_CONNECTED = 1;
    public static final int IM_DISCONNECT = 2;
    public static final int IM_PC_LIVING = 3;


    public IMEvent(int state) {
        super(IMApi.class, state);
    }


}
