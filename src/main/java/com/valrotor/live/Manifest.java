/*
 * Groups permission name constants in a nested class; each value is a full permission identifier
 * string.
 */
package com.valrotor.live;

public final class Manifest {
    /**
     * Permission name strings, each embedding the com.valrotor.live package name.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.valrotor.live.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.valrotor.live.permission.MIPUSH_RECEIVE";
        public static final String MESSAGE = "com.valrotor.live.push.permission.MESSAGE";
        /**
         * Unlike the other three, this value does not begin with com.valrotor.live.
         */
        public static final String live = "getui.permission.GetuiService.com.uqu.live";
    }
}
