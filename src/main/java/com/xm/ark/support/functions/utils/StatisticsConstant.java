/*
 * Holds three string constants, each made once when the class loads by passing an encoded literal
 * through StringDecoder.
 */
package com.xm.ark.support.functions.utils;

import com.quavafen.callshow.StringDecoder;

public class StatisticsConstant {
    public final static String WheelFragment_Activity = StringDecoder.decode("HA==");
    public final static String IdiomAnswerFragment_Activity = StringDecoder.decode("Hw==");
    public final static String SdkSignFuliActivity_Activity = StringDecoder.decode("GA==");
}
