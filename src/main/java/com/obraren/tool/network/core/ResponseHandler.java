/*
 * Marker interface with no members; execute calls return the executor as this type.
 */
package com.obraren.tool.network.core;

public interface ResponseHandler {
}
