/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.minoto.biz.base.bean;

public class VideoPublicItem {
}
