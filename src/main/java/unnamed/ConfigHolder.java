/*
 * Immutable wrapper that holds one StartupFlow reference in a public final field.
 */
package unnamed;

public final class ConfigHolder {
    public final StartupFlow delegate;

    public ConfigHolder(StartupFlow config) {
        this.delegate = config;
    }
}
