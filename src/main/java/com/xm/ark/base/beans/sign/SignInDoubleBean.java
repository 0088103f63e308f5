/*
 * Empty type with no fields or methods; only its type carries information.
 */
package com.xm.ark.base.beans.sign;

public class SignInDoubleBean {
}
