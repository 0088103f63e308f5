/*
 * Runs a Callable through BoxStore.callInTx and passes the outcome to an optional TxCallback. On
 * success, txFinished gets the callable's result and a null error; on any Throwable it gets a null
 * result and the error. Without a callback, errors are dropped.
 */
package io.objectbox;

import java.util.concurrent.Callable;

/**
 * Runs a callable in a transaction and reports its result or error to the callback.
 */
public final class ooOOO0o0 implements Runnable {

    public final BoxStore o00Oo0O;
    public final Callable o00OoO00;
    public final TxCallback oOo0O00o;

    public ooOOO0o0(BoxStore store, Callable callable, TxCallback callback) {
        this.o00Oo0O = store;
        this.o00OoO00 = callable;
        this.oOo0O00o = callback;
    }

    @Override
    public final void run() {
        try {
            Object result = o00Oo0O.callInTx(o00OoO00);
            // If txFinished throws here, the catch calls it again with that error.
            if (oOo0O00o != null) {
                oOo0O00o.txFinished(result, null);
            }
        } catch (Throwable e) {
            if (oOo0O00o != null) {
                oOo0O00o.txFinished(null, e);
            }
        }
    }
}
