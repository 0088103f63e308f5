package com.test.rommatch.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.test.rommatch.R;

import java.lang.ref.WeakReference;

/**
 * Asked when the user leaves the permission fix with permissions still closed: open them (go on
 * fixing) or give up. Pages with their own wording extend it (init, onClick).
 */
public class PermissionRetainDialog extends DialogFragment implements View.OnClickListener {
    private WeakReference<FragmentActivity> activity;
    private Runnable onOpen;

    public PermissionRetainDialog() {
    }

    public PermissionRetainDialog(FragmentActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static void show(FragmentActivity activity, Runnable onOpen) {
        if (activity == null || activity.isFinishing()) return;
        PermissionRetainDialog dialog = new PermissionRetainDialog(activity);
        dialog.onOpen = onOpen;
        dialog.show(PermissionRetainDialog.class.getSimpleName());
    }

    public void show(String tag) {
        FragmentActivity host = activity == null ? null : activity.get();
        if (host != null) {
            host.getSupportFragmentManager().beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(R.layout.dialog_permission_retain, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    protected void init(View view) {
        view.findViewById(R.id.open).setOnClickListener(this);
        view.findViewById(R.id.giveup).setOnClickListener(this);
        view.findViewById(R.id.close_iv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClick(v.getId());
    }

    protected void onClick(int viewId) {
        if (viewId == R.id.open) {
            if (onOpen != null) {
                onOpen.run();
            }
            dismiss();
        } else if (viewId == R.id.giveup || viewId == R.id.close_iv) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }
}
