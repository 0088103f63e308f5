/*
 * Declares no members, so all of its behavior comes from the superclass o00o0oO0.
 */
package kotlinx.coroutines;

public abstract class OooOooo extends o00o0oO0 {

}
