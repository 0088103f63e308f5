/*
 * Declares four content-edge coordinates on top of the inherited ViewInsets contract.
 */
package unnamed;

public interface LayoutBoundsProvider extends ViewInsets {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
