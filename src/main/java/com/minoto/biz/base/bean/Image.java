/*
 * Pairs an image string with a title string; both are public and start as null.
 */
package com.minoto.biz.base.bean;

public class Image {
    public String image;
    public String title;
}
