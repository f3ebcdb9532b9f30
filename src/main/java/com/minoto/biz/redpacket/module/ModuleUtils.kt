/*
 * Looks up the component and wallet APIs from UquCompManager under IRootApi. Each cast throws if
 * the lookup returns null or another type.
 */
package com.minoto.biz.redpacket.module

import com.minoto.api.wallet.IWalletApi
import com.minoto.compmanager.IRootApi
import com.minoto.compmanager.UquCompManager
import com.minoto.live.api.component.IComponentApi

object ModuleUtils {

    fun getIComponentApi(): IComponentApi {
        return UquCompManager.getModule(IComponentApi::class.java, IRootApi::class.java) as IComponentApi
    }

    fun getIWalletApi(): IWalletApi {
        return UquCompManager.getModule(IWalletApi::class.java, IRootApi::class.java) as IWalletApi
    }
}
