package com.xm.ark.deviceActivate.controller;

import android.os.Build;

import com.xm.ark.deviceActivate.BlackPkgManager;

import java.util.Set;

public final class PackageCollector implements BlackPkgManager.PkgCallback {
    @Override
    public final void onResult(String value) {
        packages.addAll(BlackPkgManager.getInstance().getInstalledPkgNames());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public final Set packages;

    public PackageCollector(Set packages) {
        this.packages = packages;
    }
}
