// Stand-in for the outside java.net.HttpsURIConnections SDK (no class can be defined in java.net here):
// keyed at start by the Application, it keeps the key it is given.
package keyednet;

public class HttpsURIConnections {

    private static String key;

    public static void sk(String k) {
        key = k;
    }
}
