// Stand-in for the internal com.uq.uilib popup library: shows popups by adding them to the activity decor view.
package com.uq.uilib.popup.enums;

/** LATEST: a popup of the same class already showing is dismissed before the new one shows. */
public enum LaunchModel {
    LATEST
}
