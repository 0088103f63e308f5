/*
 * Declares a class with no members, which MainViewModel only passes through let.
 */
package com.quavafen.callshow.main

class MainLock
