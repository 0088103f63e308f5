/*
 * A concrete KeyframeList subtype that adds no members or behaviour of its own.
 */
package unnamed;

public class DefaultKeyframeList extends KeyframeList {
}
