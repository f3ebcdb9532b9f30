/*
 * Holds two boolean flags and a room id that may be null.
 */
package com.valrotor.common_define.beans;

import android.support.annotation.Nullable;

public class NewTaskOpenBean {
    public boolean flag;
    public boolean pointFlag;
    @Nullable
    public String roomId;
}
