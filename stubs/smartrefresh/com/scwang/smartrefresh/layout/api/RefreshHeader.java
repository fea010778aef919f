// The project's replacement of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served here.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** What the layout shows while refreshing. */
public interface RefreshHeader {
    View getView();
}
