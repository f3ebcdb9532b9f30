// Stand-in for the SenseTime STMobile SDK: detection result: the faces found.
package com.sensetime.stmobile.model;

public class STHumanAction {
    private STMobile106[] faces = new STMobile106[0];

    public STMobile106[] getMobileFaces() {
        return faces;
    }

    /** Faces carry no point data in this stand-in, so rotating or mirroring keeps the same faces. */
    public static STHumanAction humanActionRotateAndMirror(STHumanAction humanAction, int width, int height,
                                                           int cameraId, int orientation) {
        if (humanAction == null) return null;
        STHumanAction result = new STHumanAction();
        result.faces = humanAction.faces.clone();
        return result;
    }
}
