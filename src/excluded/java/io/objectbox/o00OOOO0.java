/*
 * Runs a Runnable inside a BoxStore transaction and reports the outcome to an optional TxCallback.
 * On success, txFinished receives null result and null error; on any Throwable it receives the
 * error instead.
 */
package io.objectbox;

/**
 * Runs a runnable in a transaction and reports the outcome to the callback.
 */
public final class o00OOOO0 implements Runnable {
    public final BoxStore o00Oo0O;
    public final Runnable o00OoO00;
    public final TxCallback oOo0O00o;

    public o00OOOO0(BoxStore store, Runnable runnable, TxCallback callback) {
        this.o00Oo0O = store;
        this.o00OoO00 = runnable;
        this.oOo0O00o = callback;
    }

    @Override
    public final void run() {
        try {
            o00Oo0O.runInTx(o00OoO00);
            // A throw from txFinished here is caught below, so the callback can then be called a
            // second time with that error.
            if (oOo0O00o != null) {
                oOo0O00o.txFinished(null, null);
            }
        } catch (Throwable e) {
            if (oOo0O00o != null) {
                oOo0O00o.txFinished(null, e);
            }
        }
    }
}
