package unnamed;

/**
 * the server address set for this machine: system property {@code callshow.server}
 */
public class CachedValueProvider {

    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    public static String getValue() {
        return System.getProperty("callshow.server", DEFAULT_SERVER);
    }
}
