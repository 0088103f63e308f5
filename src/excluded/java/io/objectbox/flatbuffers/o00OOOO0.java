/*
 * Supplies a fresh Utf8Old.Cache on every get call, through the single shared instance held in
 * o00Oo0O.
 */
package io.objectbox.flatbuffers;

import java.util.function.Supplier;

/**
 * Cache supplier.
 */
public final class o00OOOO0 implements Supplier {

    public static final o00OOOO0 o00Oo0O = new o00OOOO0();

    /**
     * Create a new instance.
     */
    private o00OOOO0() {
    }

    @Override
    public final Object get() {
        return new Utf8Old.Cache();
    }
}
