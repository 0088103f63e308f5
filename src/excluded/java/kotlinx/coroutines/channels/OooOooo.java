/*
 * Experimental interface that adds no members to ooOoOO0O for element type E.
 */
package kotlinx.coroutines.channels;

import kotlinx.coroutines.ExperimentalCoroutinesApi;

@ExperimentalCoroutinesApi
public interface OooOooo<E> extends ooOoOO0O<E> {

}
