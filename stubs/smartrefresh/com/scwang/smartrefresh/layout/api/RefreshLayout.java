// The project's replacement of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served here.
package com.scwang.smartrefresh.layout.api;

/** The refresh layout, as handed to the listener. */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
