// Stand-in for the Shumeng device-id SDK: id callback.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
