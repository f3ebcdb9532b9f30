/*
 * Plain data holder with no logic: three payment groups, each with a pay type and amount, two gift
 * identifiers and guide and send text blocks, plus two integer timing values.
 */
package com.minoto.biz.base;

public class SocialConfig {

    public GroupBean group1;
    public GroupBean group2;
    public GroupBean group3;
    public int timePendGuide;
    public int timePendSend;

    public static class GroupBean {
        public int payType;
        public int payAmount;
        public String giftSn;
        public String socialGiftSn;
        public GuideBean guide;
        public SendBean send;

        public static class GuideBean {
            public String description;
            public String title;
            public String buttonText;
        }

        public static class SendBean {
            public String description;
            public String title;
            public String buttonText;
        }
    }
}
