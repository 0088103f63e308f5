/*
 * Holds one permission entry as a plain mutable bean: a name, two int identifiers (resId and
 * permissionId) and whether it is granted. Fields start as null, 0 and false, and each setter
 * stores its argument without checking it, so callers decide which values are valid.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import androidx.annotation.Keep;

@Keep
public class PermissionItemInfo {

    private String name;
    private int resId;
    private int permissionId;
    /**
     * granted stays false until setGranted(true) is called.
     */
    private boolean granted;

    public String getName() {
        String name = this.name;
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return name;
    }

    public int getPermissionId() {
        int permissionId = this.permissionId;
        for (int i = 0; i < 10; i++) {}
        return permissionId;
    }

    public int getResId() {
        int resId = this.resId;
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return resId;
    }

    public boolean isGranted() {
        boolean granted = this.granted;
        for (int i = 0; i < 10; i++) {}
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setName(String name) {
        this.name = name;
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setPermissionId(int permissionId) {
        this.permissionId = permissionId;
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setResId(int resId) {
        this.resId = resId;
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
