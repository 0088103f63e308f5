/*
 * Gives DialogFragment subclasses a fixed setup order: the binding is created in onCreateView,
 * onViewCreated applies outside-touch cancelling and then runs initView and initData, and onStart
 * sizes the window. Subclasses override getPadding, getGravity and isCanceledOnTouchOutsize to
 * change the defaults of no padding, centered, and not cancelled by outside touch.
 */
package callshow.common.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * base dialog: inflates its view binding, then initView and initData; the window is as wide as the
 * screen less the padding, placed by the gravity
 */
public abstract class BaseFragmentDialog<VB extends ViewBinding> extends DialogFragment {

    /**
     * Set in onCreateView. If getBinding returns null, no view exists and onViewCreated, and with
     * it initView and initData, is never called.
     */
    protected VB binding;

    protected abstract VB getBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected Rect getPadding() {
        return new Rect(0, 0, 0, 0);
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected boolean isCanceledOnTouchOutsize() {
        return false;
    }

    /** the dialog stays when touched outside */
    protected void notCanceledOnTouchOutsize() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = getBinding(inflater, container);
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isCanceledOnTouchOutsize()) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(true);
            }
        } else {
            notCanceledOnTouchOutsize();
        }
        initView(savedInstanceState);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Without a dialog or window, for example when the fragment is shown with showsDialog off,
        // none of the sizing is applied.
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window == null) {
            return;
        }
        // The transparent background lets the decor padding show as clear margin; for example,
        // Rect(40, 0, 40, 0) leaves 40 px free on each side of the full-width window.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Rect padding = getPadding();
        window.getDecorView().setPadding(padding.left, padding.top, padding.right, padding.bottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = getGravity();
        window.setAttributes(params);
    }
}
