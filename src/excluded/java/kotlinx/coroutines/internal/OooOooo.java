/*
 * Operation whose outcome is decided once: the first decision written into _consensus by
 * compare-and-set wins, and every caller sees it afterwards. oOooO00 drives the flow. If no
 * decision exists yet, it asks the subclass hook oO0o0o0o to prepare one for the affected object
 * and offers it through oO0o0ooo. It then passes the winning decision to the subclass hook
 * OooOooo.
 */
package kotlinx.coroutines.internal;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@InternalCoroutinesApi
public abstract class OooOooo<T> extends o0O0o {

    /**
     * This updater lets _consensus change from the "undecided" marker to a decision atomically,
     * without a lock.
     */
    private static final AtomicReferenceFieldUpdater oOoo0O = AtomicReferenceFieldUpdater.newUpdater(OooOooo.class, Object.class, "_consensus");
    private volatile Object _consensus = oOooO00.oOoo0O;

    public final boolean o0oo00o0() {
        // True once any decision has been stored, including a null one, because only the marker
        // means undecided.
        return this._consensus != oOooO00.oOoo0O;
    }

    @Nullable
    public final Object oO0OO0O0() {
        return this._consensus;
    }

    // Only the first decision is stored; later calls get the stored one.
    @Nullable
    public final Object oO0o0ooo(@Nullable Object decision) {
        Object curDecision = this._consensus;
        Object noDecision = oOooO00.oOoo0O;
        if (curDecision != noDecision) {
            return curDecision;
        }
        // If another thread's compare-and-set wins the race, this one fails and falls through to
        // return that thread's stored decision.
        if (OooOooo.oOoo0O.compareAndSet(this, noDecision, decision)) {
            return decision;
        }
        return this._consensus;
    }

    @Nullable
    public abstract Object oO0o0o0o(T affected);

    public abstract void OooOooo(T affected, @Nullable Object decision);

    @Override
    @NotNull
    public OooOooo<?> oOoo0O() {
        return this;
    }

    public long o00o0oO0() {
        return 0L;
    }

    @Override
    @Nullable
    public final Object oOooO00(@Nullable Object affected) {
        Object decision = this._consensus;
        // A prepared decision may lose the race, so the value actually stored by oO0o0ooo is what
        // reaches OooOooo.
        if (decision == oOooO00.oOoo0O) {
            decision = this.oO0o0ooo(this.oO0o0o0o((T) affected));
        }

        this.OooOooo((T) affected, decision);
        return decision;
    }
}
