// The project's replacement of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served here.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** What the layout shows at the bottom of the content while loading more. */
public interface RefreshFooter {
    View getView();
}
