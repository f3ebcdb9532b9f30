/*
 * Pairs an image string with a title.
 */
package com.valrotor.common_define.beans;

public class Image {
    public String image;
    public String title;
}
