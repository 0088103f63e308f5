/*
 * Callable that runs the held property query's native fetch of short values. The long null
 * substitute is narrowed through int to short, keeping only its low 16 bits, so 65537 becomes 1.
 */
package io.objectbox.query;

import java.util.concurrent.Callable;

public final class OooOooo implements Callable {

    public final PropertyQuery OooOooo;

    public OooOooo(PropertyQuery query) {
        this.OooOooo = query;
    }

    @Override
    public final Object call() {
        PropertyQuery query = this.OooOooo;
        return query.nativeFindShorts(query.queryHandle, query.query.cursorHandle(), query.propertyId, query.distinct, query.enableNull, (short) (int) query.nullValueLong);
    }


}
