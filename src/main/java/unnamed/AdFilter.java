/*
 * Lets a caller veto an ad request before it is made, then receive its events or its ignore
 * notice.
 */
package unnamed;

/**
 * 广告请求过滤：请求前判断是否拦截，并接收请求结果
 */
public interface AdFilter {

    int shouldBlock(String key, String type, String group, boolean va, boolean vb);

    void onEvent(String name, String key, String type, int code, String msg);

    void onIgnore(String key, String name, String group);
}
