// Stand-in for SmartRefreshLayout: how a header moves; Translate slides it with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
