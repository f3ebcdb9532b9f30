/*
 * Empty abstract base that leaves every Parcelable method to its subclasses.
 */
package com.minoto.biz.base.beans;

import android.os.Parcelable;

public abstract class BaseMessageLib implements Parcelable {

}
