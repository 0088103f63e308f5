/*
 * Callback contract for reporting eCPM, shows and clicks per source id, plus error messages.
 */
package unnamed;

public interface AdStatListener {
    void reportEcpm(String sourceId, double ecpm);

    void reportShow(String sourceId);

    void reportClick(String sourceId);

    void reportError(String message);
}
