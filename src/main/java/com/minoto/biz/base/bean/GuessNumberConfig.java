package com.minoto.biz.base.bean;

/**
 * Response of room/v1/smallBig/config (guess-the-number game). No field of it is read in the app.
 */
public class GuessNumberConfig {
}
