package com.tencent.rdelivery.reshub.api;

/**
 * A part of a resource package, kept in its own path.
 */
public interface ISubRes {
    String getLocalPath();
}
