/*
 * Empty marker type with no fields or behaviour.
 */
package com.xm.ark.adcore.core.bean;

public class AdPlaceholderBean {
}
