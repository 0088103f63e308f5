/*
 * Holds an executor field that by default points to one cached thread pool shared by every
 * instance.
 */
package org.greenrobot.eventbus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OooOooo {

    private final static ExecutorService oOooooOo = Executors.newCachedThreadPool();
    ExecutorService oOoo0O = oOooooOo;

    OooOooo() {
    }

}
