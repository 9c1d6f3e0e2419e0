// Stand-in for SmartRefreshLayout 1.1.x (not served): the header shown above the content.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
