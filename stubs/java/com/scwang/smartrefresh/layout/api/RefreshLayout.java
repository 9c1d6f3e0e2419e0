// Stand-in for SmartRefreshLayout 1.1.x (not served): the refresh container.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    RefreshState getState();
}
