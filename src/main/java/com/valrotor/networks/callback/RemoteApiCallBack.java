/*
 * Joins the success and failure callbacks so one object receives either outcome.
 */
package com.valrotor.networks.callback;

public interface RemoteApiCallBack<T> extends RemoteApiSuccess<T>, RemoteApiFail {
}
