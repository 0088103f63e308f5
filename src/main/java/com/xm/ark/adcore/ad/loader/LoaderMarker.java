/*
 * Empty package-private interface that declares no methods.
 */
package com.xm.ark.adcore.ad.loader;

interface LoaderMarker {
}
