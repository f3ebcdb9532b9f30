// Stand-in for the RongCloud IM SDK: a group (only passed through by the app).
package io.rong.imlib.model;

public class Group {
}
