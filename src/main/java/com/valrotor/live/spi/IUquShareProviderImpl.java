/*
 * Implements the share-provider interface with an onActivityResult callback that ignores every
 * result.
 */
package com.valrotor.live.spi;

import android.content.Intent;

import com.minoto.biz.base.interfaces.IUquShareProvider;

public class IUquShareProviderImpl implements IUquShareProvider {


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
