package com.minoto.biz.base.bean;

public class YyBeautyDefaultParam {
    //    "小屏.美溶（磨皮）：默认值,70
    public int meifu = 70;
    /**
     * These literals apply only when an instance is created; a value set later replaces them.
     */
    public int meibai = 70;//美白70
    public int zhengxing = 40;
    public int shoulian = 0 ;
    public int dayan = 40;//大眼40
    public int xiaolian = 40;//瘦脸40
    public int shavelian = 0 ;
    public int shoubi = 47;//手臂47
    public int xiaba = 50;//php默认值,50
    public int zuiba = 50;//php默认值,50
    public int etou = 50;//php默认值,50
    public int yanju = 50;//php默认值,50
    public int yanjiao = 50;//php默认值,50
    public int jiari = 50;//php默认值,50
    public int qingxi = 50;//php默认值,50
    public int nuanyang = 50;//php默认值,50
    public int qingxin = 50;//php默认值,50
    public int fennen = 50;//php默认值,50
    /**
     * Stays null unless set, unlike the int fields, which all have defaults.
     */
    public String selectedFilterName;//默认滤镜
}
