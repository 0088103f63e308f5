/*
 * Single-method callback that the app implements; reset takes no arguments.
 */
package unnamed;

/**
 * 隐私协议状态被重置时回调应用
 */
public interface PrivacyPolicyListener {

    void reset();
}
