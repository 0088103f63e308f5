/*
 * Pairs an int message code with a KeyValuePair payload for the current page, both fixed at
 * construction.
 */
package unnamed;

/**
 * 发给当前网页的键值消息
 */
public class WebMessageEvent {
    private final int what;
    private final KeyValuePair data;

    public WebMessageEvent(int what, KeyValuePair data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public KeyValuePair getData() {
        return data;
    }
}
