/*
 * Serializable holder for a public list of RoomItem entries named contents.
 */
package com.valrotor.common_define.beans;

import java.io.Serializable;
import java.util.List;

public class LiveListBean implements Serializable {
public List<RoomItem> contents;

}
