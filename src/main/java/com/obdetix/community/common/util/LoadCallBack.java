package com.obdetix.community.common.util;

/**
 * The outcome of a load that ends later (an image fetched from an address).
 */
public interface LoadCallBack<T> {
    void loadSuccess(T result);

    void loadFail();
}
