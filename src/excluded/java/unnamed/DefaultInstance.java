/*
 * Singleton ValueSupplier: the constructor is private, so the shared INSTANCE field is the only
 * instance.
 */
package unnamed;

public final class DefaultInstance implements ValueSupplier {

    public static final DefaultInstance INSTANCE = new DefaultInstance();

    private DefaultInstance() {
    }

}
