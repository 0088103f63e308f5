/*
 * Abstract class that extends ooOOO and implements oo0ooOo, with no members of its own.
 */
package kotlinx.coroutines.sync;

import kotlinx.coroutines.internal.ooOOO;
import kotlinx.coroutines.oo0ooOo;

abstract class OooOooo extends ooOOO implements oo0ooOo
{
}
