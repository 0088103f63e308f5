package unnamed;

/**
 * what a {@link ShellProvider} is started with
 */
public class ProviderConfig {
}
