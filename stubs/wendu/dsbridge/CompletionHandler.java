// Replacement for DSBridge (wendu.dsbridge): hands an asynchronous result back to the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
