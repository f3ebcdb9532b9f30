/*
 * Holds an integer LiveData for the gift panel tips type; its getter never returns null.
 */
package com.valrotor.biz.lottery;

import android.arch.lifecycle.MutableLiveData;

import com.minoto.biz.base.arch.BaseViewModel;

public class LotteryViewModel extends BaseViewModel {

    private MutableLiveData<Integer> giftPanelTipsType = new MutableLiveData<>();

    public MutableLiveData<Integer> getGiftPanelTipsType(){
        if(giftPanelTipsType == null){
            return new MutableLiveData<>();
        }
        return giftPanelTipsType;
    }

}
