/*
 * Declares Marker, an interface with no members.
 */
package com.xm.ark.adcore.core;

public interface Marker {
}
