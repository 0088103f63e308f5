/*
 * Declares an empty public interface with no methods.
 */
package com.bumptech.glide.manager;

public interface OooOooo {}
