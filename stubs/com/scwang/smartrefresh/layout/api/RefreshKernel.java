// Stand-in for SmartRefreshLayout: the layout's handle given to a header when it is attached.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
