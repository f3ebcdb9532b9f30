/*
 * Empty class in the business API package, with no members.
 */
package com.valrotor.biz.api;

public class RoomApi {
}
