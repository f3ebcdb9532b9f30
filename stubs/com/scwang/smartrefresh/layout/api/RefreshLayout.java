// Stand-in for SmartRefreshLayout: the refresh layout as handed to listeners and headers.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
