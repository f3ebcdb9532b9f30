/*
 * Holds one public int num, given to the constructor.
 */
package com.minoto.biz.base.event;

/**
 * 兑换碎片成功
 */
public class PieceExchangedEvent {

    public PieceExchangedEvent(int num) {
        this.num = num;
    }

    public int num;

}
