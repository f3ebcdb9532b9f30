/*
 * Lets a parent view give the anchor id of the room it shows.
 */
package com.valrotor.biz.vote.interfaces;

public interface IVideoContentView {
    String getCurrentAnchorId();
}
