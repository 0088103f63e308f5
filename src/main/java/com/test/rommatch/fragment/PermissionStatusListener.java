/*
 * Receives events from the accessibility-based permission flow through PermissionCallback2 and
 * applies them to the PermissionListFragment inside the FragmentHolder given to setCallback. A
 * start event marks a permission with 2. A result event marks it 1 if granted and otherwise 0 on
 * the status panel and host activity, or 3 on the list entry. The finish event refreshes the
 * fragment and sends one analytics summary. Events arriving before setCallback update nothing in
 * the UI, and a callback that isn't a FragmentHolder fails the cast. setController stores the
 * controller so that resetState can stop it.
 */
package com.test.rommatch.fragment;

import android.os.Build;
import android.view.View;

import com.imusic.ringshow.accessibilitysuper.ui.PermissionCallback2;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.PermissionManager2;
import com.test.rommatch.util.SharedPrefCounter;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdDisplayGate;
import unnamed.PermissionItem;
import com.blankj.utilcode.util.RomUtils;

public class PermissionStatusListener implements PermissionCallback2 {

    /**
     * Stays null until setController is called, and resetState then skips the stop.
     */
    private PermissionCallback2.Controller controller = null;
    /**
     * Every handler casts this to FragmentHolder, so it must be one. When it is null, all fragment
     * updates are skipped.
     */
    private PermissionCallback2.Callback callback = null;

    /**
     * Disables PermissionManager first, then stops the flow through the controller if one was
     * supplied.
     */
    public void resetState() {
        PermissionManager.setEnabled(false);
        if (controller != null) {
            controller.stop();
        }
    }

    @Override
    public void onPermissionResult(PermissionItem permission, boolean granted, int code) {
        if (callback != null) {
            FragmentHolder holder = (FragmentHolder) callback;
            Objects.requireNonNull(holder);
            if (permission != null) {
                StringDecoder.decode("");
                Objects.requireNonNull(holder.fragment.statusPanel);
                // On Huawei devices running Android 10 or later, the fragment's special handling
                // runs before any status is written.
                if (RomUtils.isHuawei() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    holder.fragment.handleRomSpecialCase();
                }
                // Granted maps to 1, otherwise 0, for both the panel and the host activity.
                holder.fragment.statusPanel.setPermissionStatus(permission.getType(), granted ? 1 : 0);
                // getActivity is null once the fragment is detached. The host must be a
                // PermissionListActivity, or the cast throws.
                if (holder.fragment.getActivity() != null) {
                    ((PermissionListActivity) holder.fragment.getActivity()).updateProgress(permission.getType(), granted ? 1 : 0);
                }
                // A result of -1 means the fragment's list has no entry of this type, so no row
                // changes.
                int index = PermissionListFragment.indexOfPermission(holder.fragment, permission.getType());
                if (index != -1) {
                    ((AutoPermission) holder.fragment.permissions.get(index)).setStatus(granted ? 1 : 3);
                    holder.fragment.adapter.notifyItemChanged(index);
                }
                // A stat type of 0 means this permission is not reported to analytics.
                int statType = AdDisplayGate.getStatType(permission.getType());
                if (statType != 0) {
                    AdDisplayGate.trackPermissionResult(StringDecoder.decode(""), statType, granted);
                }
                // Counts only results that carry a permission, whether granted or not.
                holder.fragment.processedCount++;
            }
        }
    }

    public void setCallback(PermissionCallback2.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(int step) {
        if (callback != null) {
            Objects.requireNonNull((FragmentHolder) callback);
        }
    }

    @Override
    public void setController(PermissionCallback2.Controller controller) {
        this.controller = controller;
    }

    @Override
    public void onFinished(boolean isSuccess) {
        if (callback != null) {
            FragmentHolder holder = (FragmentHolder) callback;
            holder.fragment.refreshList();
            holder.fragment.setFinished(true);
            holder.fragment.statusPanel.onAllFinished();
            boolean allGranted = PermissionManager2.areAllPermissionsGranted();
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode(""), allGranted);
                object.put(StringDecoder.decode(""), false);
                object.put(StringDecoder.decode(""), SharedPrefCounter.getCount());
                object.put(StringDecoder.decode(""), Build.MODEL);
                object.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                String extra = PermissionManager.getInstance().getManufacturer();
                // Both manufacturer fields are written either way: a true flag with the value, or
                // a false flag with an empty value.
                if (extra != null) {
                    object.put(StringDecoder.decode(""), true);
                    object.put(StringDecoder.decode(""), extra);
                } else {
                    object.put(StringDecoder.decode(""), false);
                    object.put(StringDecoder.decode(""), "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AdDisplayGate.trackEvent(StringDecoder.decode(""), object);
            holder.fragment.isProcessing = false;
        }
    }

    @Override
    public void onPermissionStart(PermissionItem permission) {
        if (callback != null) {
            FragmentHolder holder = (FragmentHolder) callback;
            // Marks the permission with 2 on the panel and the host activity as it starts. The
            // list entry itself is left untouched.
            holder.fragment.statusPanel.setPermissionStatus(permission.getType(), 2);
            if (holder.fragment.getActivity() != null) {
                ((PermissionListActivity) holder.fragment.getActivity()).updateProgress(permission.getType(), 2);
            }
        }
    }

    @Override
    public void onInterrupted(int errorCode) {
        // PermissionManager is disabled even when no callback has been set.
        PermissionManager.setEnabled(false);
        if (callback != null) {
            Objects.requireNonNull((FragmentHolder) callback);
        }
    }

    /**
     * Guide views are ignored, and so is the begin signal below.
     */
    @Override
    public void onGuideView(View view) {
    }

    @Override
    public void onBegin() {}

}
