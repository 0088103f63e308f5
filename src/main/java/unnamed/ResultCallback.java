/*
 * Receives an operation's outcome as a success flag plus a string payload.
 */
package unnamed;

public interface ResultCallback {
    void onResult(boolean success, String data);
}
