/*
 * Keeps a process-wide audit-mode state and uses bit 0 of flags to decide which public method may
 * change it. With the bit set, only notifyAuditResult updates the state and it forwards the first
 * result to the scene params' audit mode handler; with it clear, only applyAuditState does. Both
 * paths go through updateAuditState, which calls SdkEntry.resetState when audit mode turns from on
 * to off.
 */
package com.xm.ark.adcore.core;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public class AuditController {

    /** 标志位 */
    private int flags = 0;
    /** 审核状态 */
    private boolean auditEnabled = false;
    /** 待发送的审核状态 */
    private boolean pendingNotify = true;

    AuditController() {
    }

    /**
     * 获取审核控制器单例
     */
    public static AuditController getInstance() {
        AuditController oo = InstanceHolder.instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return oo;
    }

    private static class InstanceHolder {
        private static final AuditController instance = new AuditController();
    }

    /**
     * 更新审核状态
     */
    private void updateAuditState(boolean value) {
        // True only for an on-to-off change, e.g. auditEnabled true and value false; off to off,
        // or any change to on, does not reset.
        boolean violet = !value && auditEnabled;
        auditEnabled = value;

        if (violet) {
            SdkEntry.resetState();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 设置标志位
     */
    public void setFlags(int flags) {
        this.flags = flags;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    /**
     * 通知审核结果 
     */
    public void notifyAuditResult(boolean auditOn) {
        // 检查标志位以决定是否更新审核状态
        if ((flags & 1) != 0) {
            updateAuditState(auditOn);
            SceneAdParams sceneParams = SdkEntry.getSceneParams();
            ResultCallback<Boolean> handler = sceneParams == null ? null : sceneParams.getAuditModeHandler();

            if (pendingNotify && handler != null) {
                pendingNotify = false;
                handler.onResult(auditOn);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 未设置标志位时更新审核状态
     */
    public void applyAuditState(boolean inAuditMode) {
        if ((flags & 1) != 0) {
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
               
            }
        } else {
            updateAuditState(inAuditMode);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

}
