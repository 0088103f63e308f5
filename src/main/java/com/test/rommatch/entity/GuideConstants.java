package com.test.rommatch.entity;

import com.quavafen.callshow.StringDecoder;

public class GuideConstants {
    public static final String DEFAULT_GUIDE_TEXT = StringDecoder.decode("");
}
