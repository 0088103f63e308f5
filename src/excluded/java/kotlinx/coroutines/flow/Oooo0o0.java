/*
 * Final class implementing oOooooOo without adding any fields or methods.
 */
package kotlinx.coroutines.flow;

public final class Oooo0o0 implements oOooooOo {

}
