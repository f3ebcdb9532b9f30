/*
 * Declares an empty presenter class with no fields or methods.
 */
package com.valrotor.biz.business.TopNavChannel;

public class TopNavChannelPresenter {
}
