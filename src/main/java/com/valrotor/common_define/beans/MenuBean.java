/*
 * Holds one menu entry's show text, name, path, numeric id and icon value as public fields.
 */
package com.valrotor.common_define.beans;

public class MenuBean {
    public String show;
    public String name;
    public String path;
    public int id;
    public int icon;
}
