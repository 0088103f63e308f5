/*
 * Declares one shared set of source names filled with three decoded constants; the interface field
 * is implicitly public, static and final.
 */
package com.xm.ark.adcore.global;

import com.quavafen.callshow.StringDecoder;

import java.util.HashSet;
import java.util.Set;

public interface IProcess {

    Set<String> excludedSources = new HashSet<String>() {
        {
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
        }
    };


}
