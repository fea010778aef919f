package com.obdetix.community.base;

/**
 * Marker for the views (activities and fragments) of every contract.
 */
public interface IBaseView {
}
