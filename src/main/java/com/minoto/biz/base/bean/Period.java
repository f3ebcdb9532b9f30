package com.minoto.biz.base.bean;

/**
 * One entry of AnswerTimeData's time list. No field of it is read in the app.
 */
public class Period {
}
