/*
 * Fixed notice from a web page: an int code and a string payload, both set once by the
 * constructor.
 */
package unnamed;

/**
 * 网页通知：what 0 = 页面回到前台，data = 页面的 uniqueFlag
 */
public class WebNotifyEvent {
    private final int what;
    private final String data;

    public WebNotifyEvent(int what, String data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public String getData() {
        return data;
    }
}
