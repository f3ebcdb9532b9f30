/*
 * Declares a type with no fields or methods, so its instances carry no data.
 */
package com.valrotor.common_define.beans;

public class VideoPublicItem {
}
