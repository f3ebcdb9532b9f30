/*
 * Serializable list of guess-draw prizes, tagged with the guess type they belong to.
 */
package com.valrotor.biz.noble.bean;

import java.io.Serializable;
import java.util.List;

public class NobleGuessLotteryList implements Serializable {
    public int guessType;
    public List<NobleGuessLottery> list;
}
