package com.obdetix.community.base;

/**
 * Marker for the models of every contract.
 */
public interface IBaseModel {
}
