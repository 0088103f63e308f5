package com.rn.io.utils;

/**
 * gets the result of a device state check
 */
public interface IActiveListener {
    void onResult(boolean activated);
}
