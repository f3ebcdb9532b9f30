// Stand-in for the RongCloud IM kit: a user's info within a group (only passed through by the app).
package io.rong.imkit.model;

public class GroupUserInfo {
}
