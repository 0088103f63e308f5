/*
 * Wraps an AdLoader so that a sorted collection orders loaders by getEcpmByProperty, highest
 * first. compareTo returns 0 only when both wrappers hold the same loader instance. Different
 * loaders with equal values compare as 1 from either side, so a tie is never reported as equal.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

public class PrioritizedLoader implements Comparable {
    public final AdLoader loader;

    public PrioritizedLoader(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(Object o) {
        PrioritizedLoader other = (PrioritizedLoader) o;
        int result;
        // Equality is decided by reference identity, not by equals.
        if (this.loader == other.loader) {
            result = 0;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else {
            double selfPriority = this.loader.getEcpmByProperty();
            double otherPriority = other.loader.getEcpmByProperty();
            // For example, 3.5 against 2.0 gives -1, while 2.0 against 3.5 or 2.0 against 2.0
            // gives 1.
            if (selfPriority > otherPriority) {
                result = -1;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            } else {
                if (selfPriority < otherPriority) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                result = 1;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public String toString() {
        // Joins the loader's priority, weight, position ID, source type and eCPM, each preceded by
        // a StringDecoder.decrypt result, and closes with a brace.
        return StringDecoder.decrypt("") + loader.getPriorityS()
                + StringDecoder.decrypt("") + loader.getWeightL()
                + StringDecoder.decrypt("") + loader.getPositionId()
                + StringDecoder.decrypt("") + loader.getSource().getSourceType()
                + StringDecoder.decrypt("") + loader.getEcpm()
                + "}";
    }
}
