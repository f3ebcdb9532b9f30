/*
 * Maps an integer code to an attitude toward living with parents after marriage, each constant
 * carrying a Chinese description. getByCode turns a stored or received code back into a constant,
 * and getCode and getDesc give back the number and the label.
 */
package com.minoto.biz.base.bean.enums;

public enum QLoveUserLivingWithParentConceptAfterMarriageEnum implements QLoveEnum {
    kUnknown(0, "未知"),                 //默认情况是未知
    kWilling(1, "愿意"),
    kUnWilling(2, "不愿意"),             //不愿意与父母共同居住
    kDepends(3, "看情况");
    private int code;
    private String desc;

    @Override
    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    QLoveUserLivingWithParentConceptAfterMarriageEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Scans values() and compares each code with the unboxed argument, so getByCode(3) returns
     * kDepends; a null argument or a code with no constant, such as 5, returns null rather than
     * kUnknown.
     */
    public static QLoveUserLivingWithParentConceptAfterMarriageEnum getByCode(Integer code) {
        if (code == null) {
            return null;
        }
        for (QLoveUserLivingWithParentConceptAfterMarriageEnum status : values()) {
            if (status.getCode() == code) {
                return status;
            }
        }
        return null;
    }
}
