// Stand-in for the SenseTime STMobile SDK: one face's 106 key points.
package com.sensetime.stmobile.model;

public class STMobile106 {
}
