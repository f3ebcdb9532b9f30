package com.minoto.biz.base.bean.user;

import java.io.Serializable;

/**
 * Profession of UserExtInfo. No field of it is read in the app.
 */
public class Profession implements Serializable {
    private static final long serialVersionUID = 1L;
}
