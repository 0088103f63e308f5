/*
 * Fetches a URL's body as a stream for Glide and follows redirects itself. loadData converts the
 * GlideUrl and starts loadDataWithRedirects with zero redirects and no previous URL. It then hands
 * either the stream or the IOException to the callback. Each hop opens a connection with the
 * request headers and timeout, and on a 3xx response it closes that hop and recurses on the
 * Location URL. The connection and stream fields hold the current hop so that cleanup can close
 * them. cancel sets a volatile flag that is checked after connecting.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;
import java.util.Objects;

/**
 * A DataFetcher that retrieves a stream for a given URL.
 */
public class HttpUrlFetcher implements DataFetcher<InputStream> {
    private static final String TAG = "HttpUrlFetcher";
    /**
     * The first request uses 0, so the fourth redirect target is the last URL fetched, and a fifth
     * redirect throws.
     */
    private static final int MAXIMUM_REDIRECTS = 5;
    /**
     * HttpURLConnection returns -1 from getResponseCode when the response is not valid HTTP.
     */
    private static final int INVALID_STATUS_CODE = -1;
    @VisibleForTesting
    static final ConnectionFactory defaultConnectionFactory = new DefaultConnectionFactory();

    private final GlideUrl glideUrl;

    private final int timeout;
    private final ConnectionFactory connectionFactory;
    private InputStream stream;
    private HttpURLConnection connection;
    /**
     * Volatile so that a write from cancel on another thread is seen by the loading thread.
     */
    private volatile boolean isCancelled;

    public HttpUrlFetcher(GlideUrl glideUrl, int timeout) {
        this.glideUrl = glideUrl;
        this.timeout = timeout;
        this.connectionFactory = defaultConnectionFactory;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        // Read only in the verbose-logging branch of the finally block.
        long startTime = SystemClock.elapsedRealtimeNanos();
        try {
            callback.onDataReady(
                    loadDataWithRedirects(
                            glideUrl.toURL(), /*redirects=*/ 0, /*lastUrl=*/ null, glideUrl.getHeaders()));
        } catch (IOException e) {
            // The result is discarded; the failure reaches the callback at any log level.
            Log.isLoggable(TAG, Log.DEBUG);
            callback.onLoadFailed(e);
        } finally {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                com.bumptech.glide.util.o00OoO00.o00OOOO0(startTime);
            }
        }
    }

    private InputStream loadDataWithRedirects(
            URL url, int redirects, URL lastUrl, Map<String, String> headers) throws IOException {
        if (redirects >= MAXIMUM_REDIRECTS) {
            throw new HttpException("Too many (> " + MAXIMUM_REDIRECTS + ") redirects!");
        } else {
            // Comparing the URLs using .equals performs additional network I/O and is generally broken.
            try {
                // Compares as URIs to catch a redirect back to the previous URL; an unparsable URL
                // skips this check.
                if (lastUrl != null && url.toURI().equals(lastUrl.toURI())) {
                    throw new HttpException("In re-direct loop");
                }
            } catch (URISyntaxException e) {
                // Do nothing, this is best effort.
            }
        }
        // Only the default factory exists; it opens the connection directly.
        Objects.requireNonNull((DefaultConnectionFactory) connectionFactory);
        connection = (HttpURLConnection) url.openConnection();
        for (Map.Entry<String, String> headerEntry : headers.entrySet()) {
            connection.addRequestProperty(headerEntry.getKey(), headerEntry.getValue());
        }
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        connection.setDoInput(true);

        // Stop the urlConnection instance of HttpUrlConnection from following redirects so that
        // redirects will be handled by recursive calls to this method, loadDataWithRedirects.
        connection.setInstanceFollowRedirects(false);

        connection.connect();
        // Set the stream so that it's closed in cleanup to avoid resource leaks.
        stream = connection.getInputStream();
        // A cancelled load returns null, which loadData passes to onDataReady.
        if (isCancelled) {
            return null;
        }
        final int statusCode = connection.getResponseCode();
        // Integer division buckets the code: 204/100 is 2, so success; 304/100 is 3, so redirect.
        if (isHttpOk(statusCode)) {
            return getStreamForSuccessfulRequest(connection);
        } else if (isHttpRedirect(statusCode)) {
            String redirectUrlString = connection.getHeaderField("Location");
            if (TextUtils.isEmpty(redirectUrlString)) {
                throw new HttpException("Received empty or null redirect url");
            }
            URL redirectUrl = new URL(url, redirectUrlString);
            // Close the stream and disconnect before following the redirect.
            cleanup();
            // Passing url as lastUrl lets the next hop detect a redirect to itself.
            return loadDataWithRedirects(redirectUrl, redirects + 1, url, headers);
        } else if (statusCode == INVALID_STATUS_CODE) {
            throw new HttpException(statusCode);
        } else {
            // Any other status, such as 404, throws with the server's message and code.
            throw new HttpException(connection.getResponseMessage(), statusCode);
        }
    }

    private static boolean isHttpOk(int statusCode) {
        return statusCode / 100 == 2;
    }

    private static boolean isHttpRedirect(int statusCode) {
        return statusCode / 100 == 3;
    }

    private InputStream getStreamForSuccessfulRequest(HttpURLConnection urlConnection)
            throws IOException {
        // With no encoding, the stream is wrapped with the declared length, which is -1 when
        // unknown. With an encoding, the length counts encoded bytes, so the raw stream is
        // returned.
        if (TextUtils.isEmpty(urlConnection.getContentEncoding())) {
            int contentLength = urlConnection.getContentLength();
            stream = com.bumptech.glide.util.ContentLengthInputStream.obtain(urlConnection.getInputStream(), contentLength);
        } else {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                // The result is discarded.
                urlConnection.getContentEncoding();
            }
            stream = urlConnection.getInputStream();
        }
        return stream;
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                // A close failure is ignored so that disconnect still runs.
                stream.close();
            } catch (IOException e) {
                // Ignored
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
        // Clearing connection makes a second cleanup skip disconnect.
        connection = null;
    }

    @Override
    public void cancel() {
        // Only sets the flag; a connect already in progress is not interrupted, and the flag is
        // checked once the input stream is obtained.
        isCancelled = true;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    /**
     * Has no members; it only types the factory field.
     */
    interface ConnectionFactory {
    }

    private static class DefaultConnectionFactory implements ConnectionFactory {
        DefaultConnectionFactory() {
        }
    }
}
