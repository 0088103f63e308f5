/*
 * Hosts three fragments in one container, namely list, tips and process, and switches which one is
 * visible. onCreate reads either a parcelable AutoPermission list or an integer list type from the
 * intent, along with show-tips and from-guide flags. It then builds the fragments, wires the
 * process fragment in as the list fragment's statusPanel, and commits with only the list visible.
 * updateProgress forwards status to the process fragment. A static flag follows resume and pause
 * for isPageResumed, and finish releases AdManager and re-enables PermissionManager.
 */
package com.test.rommatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.PermissionExtras;
import com.test.rommatch.fragment.PermissionListFragment;
import com.test.rommatch.fragment.PermissionProcessFragment;
import com.test.rommatch.fragment.PermissionTipsFragment;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.ToastUtil;

import java.util.ArrayList;

import unnamed.AdDisplayGate;
import unnamed.AdManager;

public class PermissionListActivity extends AppCompatActivity {

    private ArrayList<AutoPermission> autoPermissions = new ArrayList<>();
    /**
     * 0 selects the permission-list factory; any other value selects the type-based factory.
     */
    private int listType = 0;
    private boolean showTips;
    private boolean fromGuide;

    private PermissionListFragment listFragment;
    private PermissionTipsFragment tipsFragment;
    private PermissionProcessFragment processFragment;

    private static final String permissionsExtraKey = StringDecoder.decode("");
    private static final String indexExtraKey = StringDecoder.decode("");

    public static boolean isActive = false;
    /**
     * Static, so it is shared by all instances; it starts true, so isPageResumed reports true
     * before any pause.
     */
    private static boolean resumedFlag = true;

    public static boolean isPageResumed() {
        return resumedFlag;
    }

    @Override
    public void finish() {
        // The ad release and re-enabling run before super.finish() on every close, including a
        // back press.
        AdManager.getInstance().release();
        PermissionManager.setEnabled(true);
        super.finish();
    }

    public void refreshListFragment() {
        if (listFragment != null) {
            // resetState runs before startRepair, and the ListRefreshRunnable runs 500 ms later on
            // a new main-thread Handler.
            listFragment.resetState();
            listFragment.startRepair();
            new Handler().postDelayed(new ListRefreshRunnable(this), 500);
        }
    }

    public void showProcessFragment() {
        // commitAllowingStateLoss lets the switch happen even after state has been saved, at the
        // cost of losing it on restore; the fragments from onCreate must already exist.
        getSupportFragmentManager()
                .beginTransaction()
                .hide(listFragment)
                .hide(tipsFragment)
                .show(processFragment)
                .commitAllowingStateLoss();
    }

    public void showListFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .show(listFragment)
                .hide(tipsFragment)
                .hide(processFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(PermissionExtras.SHOW_TIPS_KEY, false);
        // A back press returns RESULT_OK with the show-tips flag false, then closes through
        // finish().
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_list);
        // The activity is set as the context only when the manager holds none, so an existing
        // context is kept.
        if (PermissionManager.getInstance().getContext() == null) {
            PermissionManager.setContext(this);
        }
        Intent intent = getIntent();
        fromGuide = intent.getBooleanExtra(StringDecoder.decode(""), false);
        ArrayList<AutoPermission> extra =
                intent.getParcelableArrayListExtra(permissionsExtraKey);
        // When the list extra is present, listType stays 0. With no extras at all, listType is
        // also 0, so the permissions factory receives an empty list.
        if (extra != null) {
            autoPermissions.clear();
            autoPermissions.addAll(extra);
        } else {
            listType = intent.getIntExtra(indexExtraKey, 0);
        }
        showTips = intent.getBooleanExtra(PermissionExtras.SHOW_TIPS_KEY, true);
        // This is always null on a new instance, so the fragments are rebuilt and added in every
        // onCreate, including after recreation.
        if (listFragment == null) {
            if (listType != 0) {
                listFragment = PermissionListFragment.newInstance(listType, showTips);
            } else {
                listFragment = PermissionListFragment.newInstanceWithPermissions(autoPermissions, showTips);
            }
            tipsFragment = PermissionTipsFragment.newInstance(null, null);
            processFragment = PermissionProcessFragment.newInstance(null, null);
            // The process fragment is attached as the list fragment's statusPanel before the
            // transaction commits.
            listFragment.statusPanel = processFragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction
                    .add(R.id.content_layout, listFragment)
                    .add(R.id.content_layout, tipsFragment)
                    .add(R.id.content_layout, processFragment);

            // All three fragments are added to the same container, and only the list is left
            // visible.
            transaction
                    .show(listFragment)
                    .hide(processFragment)
                    .hide(tipsFragment);
            transaction.commitAllowingStateLoss();
        }
        AdDisplayGate
                .track(StringDecoder.decode(""), "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The flag is cleared before super.onPause(), so isPageResumed is already false during the
        // rest of the pause.
        resumedFlag = false;
        super.onPause();
        this.getClass().getSimpleName();
        StringDecoder.decode("");
    }

    @Override
    protected void onRestart() {
        // Also set here so the flag is true as soon as the activity restarts from the stopped
        // state.
        resumedFlag = true;
        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    protected void onResume() {
        resumedFlag = true;
        super.onResume();
        this.getClass().getSimpleName();
        StringDecoder.decode("");
        ToastUtil.cancelAll();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void updateProgress(int status, int progress) {
        // Does nothing until onCreate has created the process fragment.
        if (processFragment != null) {
            processFragment.setPermissionStatus(status, progress);
        }
    }

    public boolean isFromGuide() {
        return fromGuide;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
