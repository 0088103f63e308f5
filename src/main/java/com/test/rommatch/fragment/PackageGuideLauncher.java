/*
 * A task that opens the settings guide screen with a text formatted around this app's name. The
 * name is looked up through the host activity of the stored PermissionListFragment.
 */
package com.test.rommatch.fragment;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.util.PermissionManager;

import java.util.Objects;

import unnamed.AppInfoUtils;

public final class PackageGuideLauncher implements Runnable {
    public final PermissionListFragment fragment;

    public PackageGuideLauncher(PermissionListFragment permissionListFragment) {
        this.fragment = permissionListFragment;
    }

    @Override
    public final void run() {
        PermissionListFragment permissionListFragment = this.fragment;
        // A null fragment fails here, before any guide is started.
        Objects.requireNonNull(permissionListFragment);
        // If the fragment is detached, getActivity is null and an empty package name is passed to
        // getAppName, so the call doesn't dereference null.
        PermissionGuideActivity.startGuideFromSettings(PermissionManager.getInstance().getContext(), String.format(StringDecoder.decode(""),AppInfoUtils.getAppName(permissionListFragment.getActivity(), permissionListFragment.getActivity() == null ? "" : permissionListFragment.getActivity().getPackageName())));
    }
}
