/*
 * Supplies a value of type T on demand through get.
 */
package com.xm.ark.adcore.core;

/**
 * 值供给
 */
public interface ValueProvider<T> {

    T get();

}
