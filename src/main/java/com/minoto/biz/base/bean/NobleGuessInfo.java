/*
 * Holds the amounts for one guess entry and turns consumeAmount and ticketPrice into a progress
 * label and a whole-number percentage.
 */
package com.minoto.biz.base.bean;

public class NobleGuessInfo {
    public String title;
    public String userAmount = "0";
    public String userMemberAmount = "0";
    public int lotteryTicket;
    public double consumeAmount;
    public double ticketPrice;
    public UserBroad userBroad = new UserBroad();


    public String getProgressDesc() {
        return (int) consumeAmount + "/" + (int) ticketPrice;
    }

    public int getProgress() {
        if (ticketPrice > 0) {
            // The result is truncated and not capped. For example, 30 of 120 gives 25, and 150 of
            // 100 gives 150. A zero or negative price returns 0 and skips the division.
            return (int) (100 * consumeAmount / ticketPrice);
        }
        return 0;
    }
}
