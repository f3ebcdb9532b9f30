package com.minoto.biz.base.bean;

/**
 * Response of v1/search/nearby/living/anchor. No field of it is read in the app.
 */
public class NearByAnthorBean {
}
