/*
 * Single-method contract that maps a word to an integer index.
 */
package unnamed;

public interface IndexLookup {
    int getIndex(String word);
}
