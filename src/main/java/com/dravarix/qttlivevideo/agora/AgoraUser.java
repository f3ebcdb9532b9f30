package com.dravarix.qttlivevideo.agora;

/**
 * One user's tile in a room transcoding layout: uid and its rectangle on the output canvas.
 */
public class AgoraUser {
    public int uid;
    public int x;
    public int y;
    public int width;
    public int height;

    @Override
    public String toString() {
        return "AgoraUser{uid=" + uid + ", x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + "}";
    }
}
