package com.minoto.biz.base.bean;

/**
 * 手势
 */

public class GestureData {

     /*
      * 是否存在
      */
     public boolean exist;
}
