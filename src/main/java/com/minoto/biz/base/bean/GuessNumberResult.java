/*
 * Result values for one guess round: winnings, a coin total, leftNum, the right number and gift
 * info, behind plain accessors. giftName alone is a public field.
 */
package com.minoto.biz.base.bean;

public class GuessNumberResult {
    private String giftImage;
    private int winCoin;
    private long coin;
    private int leftNum;
    /**
     * Kept as a String here, while GuessNumberPageBean stores rightNum as an int.
     */
    private String rightNum;
    public String giftName;

    private int isWin;

    public void setRightNum(String rightNum) {
        this.rightNum = rightNum;
    }

    public String getRightNum() {
        return rightNum;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public int getWinCoin() {
        return winCoin;
    }

    public void setWinCoin(int winCoin) {
        this.winCoin = winCoin;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }

    /**
     * Returns true only when isWin is exactly 1; 0 or any other value gives false.
     */
    public boolean getIsWin() {
        return isWin == 1;
    }

    public void setIsWin(int isWin) {
        this.isWin = isWin;
    }
}
