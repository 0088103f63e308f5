/*
 * Interface with one method, which takes a select instance and a suspending block that maps a Q
 * value to an R result.
 */
package kotlinx.coroutines.selects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

public interface OooOooo<Q> {
   @InternalCoroutinesApi
   <R> void oOooO00(@NotNull oO0OO0O0<? super R> select, @NotNull Function2<? super Q, ? super Continuation<? super R>, ? extends Object> block);

}
