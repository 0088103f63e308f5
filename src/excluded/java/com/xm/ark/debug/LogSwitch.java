/*
 * Builds one debug switch per LogConfigE entry for the log settings page. The label is the enum
 * name plus its description. The set of enabled log names is kept in SPUtils storage. Each toggle
 * rewrites that set and then re-runs LogManagement.initEnableLog so the change applies at once.
 * The start state is read back from LogManagement rather than from storage.
 */
package com.xm.ark.debug;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashSet;
import java.util.Set;

class LogSwitch implements DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch {

    final LogConfigE logConfig;
    ADLogPageDebug outer;

    LogSwitch(ADLogPageDebug outer, LogConfigE logConfig) {
       this.logConfig = logConfig;
    }

    @Override
    public String showTitle() {
        String title = logConfig.name() + "\n" + logConfig.getDesc();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    @Override
    public boolean canClick() {
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        return true;
    }

    /**
     * Edits a fresh copy of the stored set, because Android forbids changing the set returned by
     * getStringSet. A missing set counts as empty. For example, stored {A}: turning B on saves {A,
     * B}, and then turning A off saves {B}. Adding a name already present or removing one that is
     * absent leaves the set as it was.
     */
    @Override
    public void onChangeValue(Context context, boolean value) {
        Set<String> savedLogSet = SPUtils.getInstance(StringDecoder.decode("")).getStringSet(StringDecoder.decode(""), null);
        if (savedLogSet == null) {
            savedLogSet = new HashSet<>();
        }
        Set<String> nextLogSet = new HashSet<>(savedLogSet);
        if (value) {
            nextLogSet.add(logConfig.name());
        } else {
            nextLogSet.remove(logConfig.name());
        }
        // The true argument asks SPUtils to commit synchronously, so the set is on disk before
        // initEnableLog rebuilds the log state from it.
        SPUtils.getInstance(StringDecoder.decode("")).put(StringDecoder.decode(""), nextLogSet, true);
        LogManagement.getInstance().initEnableLog(ADLogPageDebug.getContext());
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Shows the switch as on unless LogManagement reports this entry's getValue() as disabled.
     * Storage is keyed by name(), while this check uses getValue().
     */
    @Override
    public boolean defaultValue() {
        boolean returnValue = false;
        LogManagement logManagement = LogManagement.getInstance();
        boolean disEnable = logManagement.isDisEnable(logConfig.getValue());
        returnValue = !disEnable;
        for (int i = 0; i < 10; i++) {}
        return returnValue;
    }
}
