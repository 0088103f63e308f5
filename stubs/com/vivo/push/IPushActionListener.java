// Stand-in for the vivo push SDK: result of a push action.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
