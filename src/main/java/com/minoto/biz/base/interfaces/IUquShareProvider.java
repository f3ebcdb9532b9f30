/*
 * Single callback mirroring Android's onActivityResult request code, result code and Intent.
 */
package com.minoto.biz.base.interfaces;

import android.content.Intent;

public interface IUquShareProvider {
    void onActivityResult(int requestCode,int resultCode,Intent data);
}
