/*
 * Shows a list of permissions that still need granting and drives a "repair" run that sends the
 * user through system settings or an accessibility guide to grant them. The list comes from the
 * fragment arguments, either a ready list or one permission built from a type code. Each entry's
 * state is refreshed against AccessibilityPermissionChecker on resume. PermissionManager,
 * PermissionOperatingUtil and AccessibilityGuideHelper are wired up during view creation and
 * resume. Flags such as isRepairing, guideRequested and returnedFromSettings are shared across
 * lifecycle callbacks and decide whether the host PermissionListActivity shows its list page or
 * its progress page, or finishes with a result.
 */
package com.test.rommatch.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callshow.common.function.permission.notification.LoadingViewHelper;
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityGuideHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.PermissionExtras;
import com.test.rommatch.util.MainThreadExecutor;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.SharedPrefCounter;
import com.test.rommatch.util.ToastUtil;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.PermissionManager2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.PermissionOperatingUtil;
import unnamed.AdDisplayGate;
import unnamed.GuideOverlayManager;
import unnamed.ErrorFormatter;
import unnamed.AutoStartWhitelist;
import unnamed.AppInfoUtils;

/**
 * Fragment hosted by PermissionListActivity; many methods cast getActivity() to that class, so it
 * must not be attached to any other activity.
 */
public class PermissionListFragment extends Fragment
        implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Bundle keys for the saved repair flag, the parcelable permission list and the permission
     * type code.
     */
    private static final String KEY_REPAIR_MODE = StringDecoder.decode("");
    private static final String KEY_PERMISSION_LIST = StringDecoder.decode("");
    private static final String KEY_PERMISSION_TYPE = StringDecoder.decode("");

    /**
     * Pulse animation on the repair button, kept so onPause can pause it; it stays null unless the
     * animation branch in onViewCreated runs.
     */
    private AnimatorSet animatorSet;
    private RecyclerView permissionRecyclerView;
    /**
     * Backing list for the adapter; entries are removed in place by removeGrantedPermissions, so
     * adapter positions follow this list.
     */
    ArrayList<AutoPermission> permissions = new ArrayList<>();
    /**
     * Type code read from the arguments; 0 means a full list was passed instead, and non-zero
     * makes onResume finish at once while repairing.
     */
    private int permissionType = 0;
    /**
     * True once the accessibility guide has been started, so it is neither started twice nor
     * stopped when it never ran.
     */
    private boolean guideRequested = false;
    int retryCount;
    /**
     * True while a repair run is in progress; onCreate seeds it from
     * PermissionListActivity.isActive and it is saved across recreation.
     */
    private boolean isRepairing = false;
    /**
     * Set when the user comes back from a settings page; it makes updateRepairButton show the
     * progress page instead of the list.
     */
    boolean returnedFromSettings = false;
    private TextView repairButton;
    private TextView titleView;
    private TextView tipsView;
    /**
     * Requests an automatic startRepair on the next onResume, from the auto-submit argument or
     * from a restored repair flag.
     */
    private boolean pendingSubmit;
    /**
     * Created lazily in the first onResume, so it is null before that and callers check it.
     */
    private PermissionOperatingUtil repairHelper;
    PermissionListAdapter adapter;
    AccessibilityGuideHelper autoGuideHelper;

    /**
     * Created in onViewCreated; startRepair calls it without a null check, so a repair must not
     * start before the view exists.
     */
    private PermissionStatusListener permissionRequester;

    // the progress page of the activity, told of each permission while a fix run goes on
    public PermissionProcessFragment statusPanel;
    boolean isProcessing;
    int processedCount;

    public PermissionListFragment() {
    }

    /**
     * Builds a fragment for a single permission type; onCreate turns the type into one
     * AutoPermission with a matching title and icon.
     */
    public static PermissionListFragment newInstance(int permissionType, boolean autoSubmit) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putBoolean(PermissionExtras.KEY_AUTO_SUBMIT, autoSubmit);
        args.putInt(KEY_PERMISSION_TYPE, permissionType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fragment for a given list; when the list is null only the auto-submit flag is
     * stored, and onCreate then falls back to type 0.
     */
    public static PermissionListFragment newInstanceWithPermissions(ArrayList<AutoPermission> permissions, boolean autoSubmit) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        if (permissions != null) {
            args.putParcelableArrayList(KEY_PERMISSION_LIST, permissions);
        }
        args.putBoolean(PermissionExtras.KEY_AUTO_SUBMIT, autoSubmit);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the host activity's isFromGuide() flag, and false when the fragment is detached.
     */
    private boolean isActivityClosing() {
        if (getActivity() == null) return false;
        PermissionListActivity activity = (PermissionListActivity) getActivity();
        return activity.isFromGuide();
    }

    /**
     * Static entry used by the PermissionOperatingUtil callback created in onResume to finish with
     * an all-granted result.
     */
    public static void finishFromCallback(PermissionListFragment fragment) {
        fragment.finishWithResult(true);
    }

    /**
     * Rechecks every permission and marks it 1 when granted or 3 otherwise, returning true only
     * when none is denied; for example, three entries with one denied give states 1,1,3 and false,
     * while an empty list gives true.
     */
    private boolean refreshPermissionStates() {
        int deniedCount = 0;
        for (AutoPermission p : permissions) {
            int status = AccessibilityPermissionChecker.checkPermission(getActivity(), p.getPermissionId(), 1);
            if (status == AccessibilityPermissionChecker.STATE_GRANTED) {
                p.setState(1);
                continue;
            }
            deniedCount++;
            p.setState(3);
        }
        return deniedCount == 0;
    }

    /**
     * Reports the result through the auto-submit extra with RESULT_OK and then finishes the host;
     * nothing happens when the fragment is detached.
     */
    final void finishWithResult(boolean allGranted) {
        PermissionListActivity activity = (PermissionListActivity) getActivity();
        if (activity == null) return;
        Intent resultIntent = new Intent();
        resultIntent.putExtra(PermissionExtras.KEY_AUTO_SUBMIT, allGranted);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

    /**
     * Only acts during a repair run. With notifications enabled it disables the button and shows
     * either the progress page or the trimmed list. Otherwise it re-enables the button and
     * finishes or shows the list depending on the stored counter and the guide flag.
     */
    private void updateRepairButton() {
        if (!isRepairing) return;
        if (LoadingViewHelper.isNotificationEnabled(PermissionManager.getInstance().getContext())) {
            repairButton.setText(StringDecoder.decode(""));
            repairButton.setEnabled(false);
            if (getActivity() != null) {
                if (returnedFromSettings) {
                    ((PermissionListActivity) getActivity()).showProcessFragment();
                } else {
                    removeGrantedPermissions();
                    ((PermissionListActivity) getActivity()).showListFragment();
                }
            }
        } else {
            repairButton.setEnabled(true);
            repairButton.setText(StringDecoder.decode(""));
            if (getActivity() != null) {
                // Fewer than two stored repair attempts close the activity; from the second
                // attempt on, the list is kept open unless the host came from the guide.
                if (SharedPrefCounter.getCount() < 2) {
                    PermissionManager.getInstance();
                    getActivity().finish();
                } else if (SharedPrefCounter.getCount() >= 2 && !isActivityClosing()) {
                    removeGrantedPermissions();
                    ((PermissionListActivity) getActivity()).showListFragment();
                } else if (isActivityClosing()) {
                    PermissionManager.getInstance();
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Returns the zero-based position of the first permission whose id matches; on an empty list
     * the result is -1.
     */
    static int indexOfPermission(PermissionListFragment frag, int id) {
        int pos = -1;
        for (AutoPermission p : frag.permissions) {
            pos += 1;
            if (p.getPermissionId() == id) {
                return pos;
            }
        }
        return pos;
    }

    /**
     * Drops every entry whose id is absent from PermissionManager2's required list, notifying the
     * adapter per removal.
     */
    public void removeGrantedPermissions() {
        if (permissions == null) return;
        StringDecoder.decode("");
        permissions.size();
        ArrayList<AutoPermission> required = PermissionManager2.getRequiredPermissions();
        // Skips trimming when the required list is at least as long as the current one; for
        // example, 2 required against 3 shown trims, while 3 against 3 returns.
        if (required.size() >= permissions.size()) return;
        int i = 0;
        // The index only advances when an entry is kept, because remove(i) shifts the next entry
        // into slot i.
        while (i < permissions.size()) {
            boolean found = false;
            for (int j = 0; j < required.size(); j++) {
                found = required.get(j).getPermissionId() == permissions.get(i).getPermissionId();
                if (found) break;
            }
            if (!found && !permissions.isEmpty()) {
                StringDecoder.decode("");
                permissions.get(i).cleanup();
                permissions.remove(i);
                adapter.notifyItemRemoved(i);
            } else {
                i++;
            }
        }
    }

    /**
     * Starts the accessibility guide once per request while notifications are enabled. When the
     * check on id 1 already reports granted it starts at once. Otherwise it blocks the calling
     * thread for 1600 ms and then starts the guide.
     */
    public void delayedAutoGuide() {
        if (LoadingViewHelper.isNotificationEnabled(PermissionManager.getInstance().getContext())) {
            if (!guideRequested) {
                // Treated as invalid only when an attached activity is finishing or destroyed; a
                // detached fragment counts as valid here.
                boolean activityInvalid = getActivity() != null && (getActivity().isFinishing() || getActivity().isDestroyed());
                if (!activityInvalid) {
                    int status = AccessibilityPermissionChecker.checkPermission(getActivity(), 1, 3);
                    if (status == AccessibilityPermissionChecker.STATE_GRANTED && autoGuideHelper != null) {
                        guideRequested = true;
                        autoGuideHelper.startGuide();
                        return;
                    }
                }
                if (!activityInvalid && autoGuideHelper != null) {
                    try {
                        Thread.sleep(1600L);
                        guideRequested = true;
                        autoGuideHelper.startGuide();
                    } catch (Exception e) { }
                }
            }
        }
    }

    /**
     * Shows a toast only when the guide has not been started.
     */
    public void showAutoStartHint() {
        if (guideRequested) return;
        String msg = StringDecoder.decode("");
        ToastUtil.showToastIfReady(msg);
    }

    /**
     * Clears the repair, settings-return, auto-submit and guide flags together so the next run
     * starts from scratch.
     */
    public void resetState() {
        pendingSubmit = false;
        returnedFromSettings = false;
        isRepairing = false;
        guideRequested = false;
    }

    /**
     * Toggles behaviour on isRepairing. A second press during a run re-enables PermissionManager,
     * tracks the event and finishes with success when the helper reports not all granted. A first
     * press begins a run and schedules a guide.
     */
    public void startRepair() {
        ErrorFormatter.format("").append(StringDecoder.decode("")).append(isRepairing).append(this).toString();
        if (isRepairing) {
            PermissionManager.setEnabled(true);
            String event = StringDecoder.decode("");
            String module = StringDecoder.decode("");
            String page = "";
            AdDisplayGate.track(event, module, page);
            // Skipped when onResume has not yet created the helper.
            if (repairHelper != null && !repairHelper.isAllGranted(permissions)) {
                finishWithResult(true);
            }
        } else {
            String event = StringDecoder.decode("");
            String module = StringDecoder.decode("");
            String page = "";
            AdDisplayGate.track(event, module, page);
            ToastUtil.reset();
            // Marks the run as started and resets the retry counter before any guide is scheduled.
            isRepairing = true;
            retryCount = 0;

            // On the ROM that RomDetector.isVivo() reports, no guide is scheduled here; the
            // counter below still increments.
            if (!RomDetector.isVivo()) {
                permissionRequester.resetState();
                // With notifications enabled the accessibility guide starts and the progress page
                // is shown; otherwise a ROM-specific launcher is posted to the main thread after a
                // 200 or 500 ms delay.
                if (LoadingViewHelper.isNotificationEnabled(PermissionManager.getInstance().getContext())) {
                    delayedAutoGuide();
                    if (getActivity() != null) {
                        ((PermissionListActivity) getActivity()).showProcessFragment();
                    }
                } else if (getActivity() != null) {
                    if (RomDetector.isOppo()) {
                        MainThreadExecutor.postDelayed(new PackageGuideLauncher(this), 200L);
                    } else if (RomDetector.isMiui() && RomDetector.isFlymeOnQ()) {
                        MainThreadExecutor.postDelayed(PermissionGuideStarter.INSTANCE, 500L);
                    } else if (AutoStartWhitelist.getWhitelist().contains(StringDecoder.decode(""))) {
                        MainThreadExecutor.postDelayed(HosGuideLauncher.INSTANCE, 500L);
                    } else {
                        MainThreadExecutor.postDelayed(new PackageGuideRunnable(this), 500L);
                    }
                }
            }
            // Counts this repair attempt; the count of at least 2 later keeps the list open in
            // onResume and updateRepairButton.
            SharedPrefCounter.incrementCount();
        }
    }

    /**
     * Re-queries every permission, then redraws the whole list.
     */
    void refreshList() {
        refreshPermissionStates();
        adapter.notifyDataSetChanged();
    }

    /**
     * Inverse of the flag: finished true ends the repair run and false resumes it.
     */
    void setFinished(boolean finished) {
        isRepairing = !finished;
    }

    void handleRomSpecialCase() {
        stopGuideFlow();
    }

    /**
     * Called when the user comes back from a settings screen, so updateRepairButton shows the
     * progress page.
     */
    public void onSettingsReturned() {
        returnedFromSettings = true;
    }

    /**
     * Stops the guide only when one was started and the activity is still usable, and clears the
     * flag so a later request can start it again.
     */
    public void stopGuideFlow() {
        boolean activityInvalid = getActivity() != null && (getActivity().isFinishing() || getActivity().isDestroyed());
        if (!activityInvalid && autoGuideHelper != null) {
            if (guideRequested) {
                guideRequested = false;
                autoGuideHelper.stopGuide();
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Close and repair buttons share this listener; close reports whether every permission is
        // currently granted.
        final int id = v.getId();
        if (id == R.id.close_iv) {
            String event = StringDecoder.decode("");
            String module = StringDecoder.decode("");
            String page = "";
            AdDisplayGate.track(event, module, page);
            finishWithResult(refreshPermissionStates());
        }
        if (id == R.id.fragment_permission_list_repair) {
            startRepair();
        }
        // Runs after both branches so every click is tracked, even after finishWithResult has
        // finished the host.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds the permission list before any view exists so the adapter created at the end can be
     * bound in onViewCreated.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccessibilityGuideHelper.getInstance().reset();
        isRepairing = PermissionListActivity.isActive;
        // Registers this fragment with the shared guide helper through a weak reference, after
        // resetting that helper.
        AccessibilityGuideHelper.getInstance().register(new WeakReference<>(this));
        if (getArguments() != null) {
            // A passed list wins over the type code; only when it is absent is a single
            // AutoPermission built from the type.
            ArrayList<AutoPermission> list = getArguments().getParcelableArrayList(KEY_PERMISSION_LIST);
            if (list != null) {
                permissions.clear();
                permissions.addAll(list);
            } else {
                permissionType = getArguments().getInt(KEY_PERMISSION_TYPE, 0);
                permissions.clear();
                int type = permissionType;
                int requestCode = PermissionManager2.defaultRequestCode;
                AutoPermission permission = new AutoPermission(type);
                // Known types 1, 2, 3, 31, 32 and 100 get a title and icon; any other type is
                // still added, with neither set.
                switch (type) {
                    case 1:
                        String floatTitle = StringDecoder.decode("");
                        permission.setTitle(floatTitle);
                        permission.setIconRes(R.mipmap.ic_permission_list_float);
                        break;
                    case 2:
                        String notificationTitle = StringDecoder.decode("");
                        permission.setTitle(notificationTitle);
                        permission.setIconRes(R.mipmap.ic_permission_list_notification);
                        break;
                    case 3:
                        String launchTitle = StringDecoder.decode("");
                        permission.setTitle(launchTitle);
                        permission.setIconRes(R.mipmap.ic_permission_list_launch);
                        break;
                    case 32:
                        String lockScreenTitle = StringDecoder.decode("");
                        permission.setTitle(lockScreenTitle);
                        permission.setIconRes(R.mipmap.ic_lockscreen);
                        break;
                    case 100:
                        String backgroundJumpTitle = StringDecoder.decode("");
                        permission.setTitle(backgroundJumpTitle);
                        permission.setIconRes(R.mipmap.ic_permission_list_background_jump);
                        break;
                    case 31:
                        String audioTitle = StringDecoder.decode("");
                        permission.setTitle(audioTitle);
                        permission.setIconRes(R.mipmap.ic_permission_list_audio);
                        break;
                    default:
                        break;
                }
                permissions.add(permission);
            }
            pendingSubmit = getArguments().getBoolean(PermissionExtras.KEY_AUTO_SUBMIT, false);
        }

        adapter = new PermissionListAdapter(permissions, true);
    }

    /**
     * Picks one of ten layouts from PermissionManager's status code, 1 to 9 mapping to style
     * layouts and 0 or any other value to the default one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutRes;
        switch (PermissionManager.getInstance().getStatusCode()) {
            case 1: layoutRes = R.layout.fragment_permission_list_style1; break;
            case 2: layoutRes = R.layout.fragment_permission_list_style2; break;
            case 3: layoutRes = R.layout.fragment_permission_list_style3; break;
            case 4: layoutRes = R.layout.fragment_permission_list_style4; break;
            case 5: layoutRes = R.layout.fragment_permission_list_style5; break;
            case 6: layoutRes = R.layout.fragment_permission_list_style6; break;
            case 7: layoutRes = R.layout.fragment_permission_list_style7; break;
            case 8: layoutRes = R.layout.fragment_permission_list_style8; break;
            case 9: layoutRes = R.layout.fragment_permission_list_style9; break;
            case 0: default: layoutRes = R.layout.fragment_permission_list; break;
        }
        return inflater.inflate(layoutRes, container, false);
    }

    /**
     * Stops the guide and clears overlays before the super call; afterwards PermissionManager is
     * re-enabled when at least two attempts are stored or the host came from the guide.
     */
    @Override
    public void onDestroy() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        stopGuideFlow();
        GuideOverlayManager.getInstance().clear();
        super.onDestroy();
        if (SharedPrefCounter.getCount() >= 2 || isActivityClosing()) {
            PermissionManager.setEnabled(true);
        }
    }

    /**
     * Releases the guide helper and cancels any pending PermissionManager request once the view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (autoGuideHelper != null) {
            autoGuideHelper.release();
        }
        stopGuideFlow();
        PermissionManager.getInstance().cancelRequest();
    }

    /**
     * Pauses rather than cancels the pulse animation.
     */
    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        if (animatorSet != null) {
            animatorSet.pause();
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * Main state refresh. It rechecks permissions, creates the helpers on first use, rewrites the
     * title with the pending count and updates the repair button. It also runs any pending
     * auto-submit.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // A single-type fragment that is already repairing finishes with success straight away;
        // the rest of this method still runs.
        if (permissionType != 0) {
            if (isRepairing) {
                finishWithResult(true);
            }
        }
        ToastUtil.suspend();
        // When every permission is granted the guide is no longer needed.
        if (refreshPermissionStates()) {
            stopGuideFlow();
        }

        if (repairHelper == null) {
            repairHelper = new PermissionOperatingUtil(adapter, this, () -> finishFromCallback(this));
        }
        if (autoGuideHelper == null) {
            autoGuideHelper = AccessibilityGuideHelper.getInstance();
        }
        // Pending count from the helper drives the title: zero or less shows the done text,
        // otherwise the number followed by a suffix chosen by notification state.
        int remaining = repairHelper.countPendingPermissions(permissions);
        if (titleView != null) {
            if (remaining <= 0) {
                String title = StringDecoder.decode("");
                titleView.setText(title);
            } else {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                String numStr = String.valueOf(remaining);
                ssb.append(numStr);
                if (LoadingViewHelper.isNotificationEnabled(PermissionManager.getInstance().getContext())) {
                    ssb.append(StringDecoder.decode(""));
                } else {
                    ssb.append(StringDecoder.decode(""));
                }
                ForegroundColorSpan span = new ForegroundColorSpan(AdDisplayGate.getTextColor(PermissionManager.getInstance().getStatusCode()));
                // Colours only the first character, so for a count of 12 only the "1" gets the
                // status colour.
                ssb.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                titleView.setText(ssb);
            }
        }
        // The helper receives a callback that re-runs this whole onResume, so the title and button
        // refresh after it updates states.
        repairHelper.refresh(permissions, new Runnable() {
            @Override
            public void run() {
                PermissionListFragment.this.onResume();
            }
        });

        boolean handled = false;
        // Unless the host came from the guide, the list stays in repair mode when at least two
        // attempts are stored, or on the ROM or the model and brand pair that these checks match.
        if (!isActivityClosing() && (SharedPrefCounter.getCount() >= 2 || RomDetector.isVivo()
                || (RomDetector.isEmui()
                && StringDecoder.decode("").equals(Build.MODEL)
                && StringDecoder.decode("").equals(Build.BRAND)))) {
            handled = true;
            isRepairing = true;
            removeGrantedPermissions();
            String keepText = StringDecoder.decode("");
            repairButton.setText(keepText);
        }
        // updateRepairButton only runs when the keep-in-repair branch above did not.
        if (!handled) {
            updateRepairButton();
        }
        // A single-type fragment forces isRepairing so startRepair takes its second-press branch;
        // the flag is cleared so this runs once.
        if (pendingSubmit) {
            if (permissionType != 0) {
                isRepairing = true;
            }
            startRepair();
            pendingSubmit = false;
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * Saves only a true repair flag; onViewCreated reads it with a default of false.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isRepairing) {
            outState.putBoolean(KEY_REPAIR_MODE, true);
        }
    }

    /**
     * Binds the list, buttons and texts, starts the PermissionManager request with
     * onPermissionResult as its result callback and restores repair mode from saved state. All of
     * it is skipped when PermissionManager has no context.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (PermissionManager.getInstance().getContext() != null) {
            permissionRecyclerView = view.findViewById(R.id.permission_list_rv);
            LinearLayoutManager lm = new LinearLayoutManager(getActivity());
            lm.setOrientation(RecyclerView.VERTICAL);
            permissionRecyclerView.setLayoutManager(lm);
            permissionRecyclerView.setHasFixedSize(true);
            permissionRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // Item clicks go to repairHelper, which onResume creates, so clicks before the first
            // resume would find it null.
            adapter.setOnItemClickListener((clickedAdapter, itemView, position) -> {
                AutoPermission permission = permissions.get(position);
                repairHelper.handlePermissionClick(permission);
            });

            View closeBtn = view.findViewById(R.id.close_iv);
            closeBtn.setOnClickListener(this);
            repairButton = (TextView) view.findViewById(R.id.fragment_permission_list_repair);
            titleView = (TextView) view.findViewById(R.id.fragment_permission_list_title);
            tipsView = (TextView) view.findViewById(R.id.fragment_permission_list_tips);
            repairButton.setOnClickListener(this);

            if (PermissionManager.getInstance().getContext() == null && PermissionManager.getInstance().getContext().getPackageName() == null) {
                ObjectAnimator vertical1 = ObjectAnimator.ofFloat(repairButton, StringDecoder.decode(""), new float[] {0.95f, 1.0f});
                vertical1.setRepeatMode(ValueAnimator.REVERSE);
                vertical1.setRepeatCount(ValueAnimator.INFINITE);
                vertical1.setDuration(500L);
                ObjectAnimator vertical2 = ObjectAnimator.ofFloat(repairButton, StringDecoder.decode(""), new float[] {0.95f, 1.0f});
                vertical2.setRepeatMode(ValueAnimator.REVERSE);
                vertical2.setRepeatCount(ValueAnimator.INFINITE);
                vertical2.setDuration(500L);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(vertical1, vertical2);
                set.start();
                animatorSet = set;
            } else {
                String tip = StringDecoder.decode("")
                        + AppInfoUtils.getAppName(PermissionManager.getInstance().getContext(), PermissionManager.getInstance().getContext().getPackageName())
                        + StringDecoder.decode("");
                tipsView.setText(tip);
            }

            // The listener holds the fragment through FragmentHolder; startRepair resets it later.
            permissionRequester = new PermissionStatusListener();
            permissionRequester.setCallback(new FragmentHolder(this));
            PermissionManager pm = PermissionManager.getInstance();
            // PermissionManager is initialised with the current list before the request starts.
            pm.init(getActivity(), permissions);
            pm.startRequest(requireActivity(), permissionRequester, this::onPermissionResult);

            // Replaces the field with the checker's filtered list, then redraws the adapter.
            permissions = AccessibilityPermissionChecker.filterPermissions(permissions);
            adapter.notifyDataSetChanged();
            // After recreation mid-repair, restores repair mode, queues an auto-submit for
            // onResume and flags a settings return.
            if (savedInstanceState != null) {
                if (savedInstanceState.getBoolean(KEY_REPAIR_MODE, false)) {
                    pendingSubmit = true;
                    isRepairing = true;
                    updateRepairButton();
                    returnedFromSettings = true;
                }
            }
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Result callback from PermissionManager. It stops the guide and dismisses overlays, then
     * marks every entry not in state 1 as 3. It finishes with success when all are granted, or
     * shows a toast otherwise.
     */
    public void onPermissionResult(int allowedSize) {
        stopGuideFlow();
        returnedFromSettings = false;
        GuideOverlayManager.getInstance().dismiss();
        StringDecoder.decode("");
        StringDecoder.decode("");
        boolean allGranted = true;
        // The allowedSize argument is not read; only the stored states decide the outcome.
        for (AutoPermission p : permissions) {
            if (p.getState() != 1) {
                p.setState(3);
                allGranted = false;
            }
        }
        adapter.notifyDataSetChanged();
        if (!allGranted) {
            String toastMsg = StringDecoder.decode("");
            ToastUtil.showSyncToast(toastMsg);
        } else {
            finishWithResult(true);
        }
    }

    /**
     * Forwards visibility changes to analytics tracking.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * Forwards the legacy visibility hint to analytics tracking as well.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
