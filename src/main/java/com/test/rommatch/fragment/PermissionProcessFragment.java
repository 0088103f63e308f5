/*
 * Shows every permission from PermissionManager2 in a list, with a progress bar and an HTML
 * progress message. onCreate loads the list, and onCreateView builds the adapter and draws the
 * first progress. After that, setPermissionStatus and onAllFinished push updates, and they act
 * only while the fragment is visible. Each update recounts granted permissions through
 * AccessibilityPermissionChecker, then scales the foreground image against a fixed 233dp bar. The
 * foreground only ever grows, because it is redrawn only when the count beats the best seen so
 * far.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.adapter.PermissionProgressAdapter;
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.PermissionManager2;

import java.util.List;

import unnamed.AdDisplayGate;

public class PermissionProcessFragment extends Fragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM_1 = StringDecoder.decode("");
    private static final String ARG_PARAM_2 = StringDecoder.decode("");
    private List<AutoPermission> permissions;
    private TextView progressText;
    private int maxGrantedCount; //stores the max granted permission count
    private RecyclerView permissionList;
    private PermissionProgressAdapter adapter;

    /**
     * Reset to zero and recounted by refreshGrantedCount on every progress update. It is never
     * adjusted incrementally.
     */
    private int grantedCount;
    private ImageView progressForeground;
    /**
     * The full bar width in pixels, 233dp converted with the PermissionManager context at
     * construction. The foreground width is a fraction of this value.
     */
    private int progressBarWidth = AdDisplayGate.dp2px(PermissionManager.getInstance().getContext(), 233);

    public PermissionProcessFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with an arguments Bundle holding both keys.
     */
    public static PermissionProcessFragment newInstance(String param1, String param2) {
        PermissionProcessFragment fragment = new PermissionProcessFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_1, null);
        args.putString(ARG_PARAM_2, null);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Recounts the granted permissions, then picks one of two paths. While some are missing, it
     * redraws the bar and text only when the count exceeds maxGrantedCount. Once all are granted,
     * it rewrites only the text.
     */
    private void updateProgress() {

        refreshGrantedCount();
        if(grantedCount<permissions.size()){

            if(grantedCount>maxGrantedCount){
                maxGrantedCount = grantedCount;

                // For example, 3 of 5 granted gives 0.6, so the bar width becomes 0.6 of
                // progressBarWidth and the percent shown is 60.
                float progress = grantedCount * 1.0f / (permissions.size());
                int totalProgress = permissions.size();
                progressForeground.getLayoutParams().width = (int) (progressBarWidth * progress);
                progressForeground.requestLayout();
                // 0.6 is the cutoff between the two messages, and exactly 60 percent takes the
                // first one.
                String text = progress >= 0.6f ? (StringDecoder.decode("")) :(StringDecoder.decode(""));
                // The HTML text joins the message, a style label chosen by PermissionManager's
                // status code, and the percent truncated by the int cast. For example, 2 of 3
                // shows 66.
                text = text + StringDecoder.decode("")
                        + AdDisplayGate.getStyleLabel(PermissionManager.getInstance().getStatusCode())
                        + StringDecoder.decode("") + (int) (100.0f * progress) + StringDecoder.decode("");
                progressText.setText(Html.fromHtml(text));
            }
        } else {
            if(grantedCount>=permissions.size()){
                // Here grantedCount is at least the list size, so progress is at least 1 and the
                // bar width is left unchanged.
                float progress = grantedCount * 1.0f / (permissions.size());
                String text = progress >= 0.6f ? (StringDecoder.decode("")) :(StringDecoder.decode(""));
                text = text + StringDecoder.decode("")
                        + AdDisplayGate.getStyleLabel(PermissionManager.getInstance().getStatusCode())
                        + StringDecoder.decode("") + (int) (100.0f * progress) + StringDecoder.decode("");
                progressText.setText(Html.fromHtml(text));
            }
        }


    }

    /**
     * Permission type 1 counts as granted without a check. Every other type is queried through
     * AccessibilityPermissionChecker, and only granted entries get status 1. Entries that aren't
     * granted keep whatever status they already had.
     */
    private void refreshGrantedCount() {
        grantedCount = 0;
        for (AutoPermission permission : permissions) {
            if (permission.getPermissionType() == 1) {
                ++grantedCount;
                permission.setStatus(1);
            } else {
                int status = AccessibilityPermissionChecker.getPermissionState(PermissionManager.getInstance().getContext(), permission.getPermissionType(), 1);
                if (status == AccessibilityPermissionChecker.STATE_GRANTED) {
                    permission.setStatus(1);
                    ++grantedCount;
                }
            }
        }
    }

    /**
     * Updates the first entry whose type matches, refreshes only that row, and recomputes
     * progress. It does nothing while the fragment isn't visible, or when no entry has that type.
     */
    public void setPermissionStatus(int permission, int status) {
        if (!isVisible()) return;
        for (int i = 0; i < permissions.size(); i++) {
            AutoPermission p = permissions.get(i);
            if (p.getPermissionType() == permission) {
                p.setStatus(status);
                adapter.notifyItemChanged(i);
                // The recount inside updateProgress may reset this entry to status 1 if the
                // checker reports it granted.
                updateProgress();
                break;
            }
        }
    }

    /**
     * Recounts progress and redraws the whole list, but only while visible, since the views and
     * adapter come from onCreateView.
     */
    public void onAllFinished() {
        if (isVisible()) {
            updateProgress();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before onCreateView, which hands this same list to the adapter and to the
        // progress math.
        permissions = PermissionManager2.getAllPermissions();
        if (getArguments() != null) {
            String param1 = getArguments().getString(ARG_PARAM_1);
            String param2 = getArguments().getString(ARG_PARAM_2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout is chosen by PermissionManager's status code, and any choice must contain the
        // three view ids looked up below.
        View view = inflater.inflate(AdDisplayGate.getProgressLayout(PermissionManager.getInstance().getStatusCode()), container, false);
        permissionList = view.findViewById(R.id.permissionopenprogress_list);
        progressForeground = view.findViewById(R.id.iv_progress_foreground);
        progressText = view.findViewById(R.id.tv_progress);

        // Counting before the adapter is built stamps granted entries with status 1, so the first
        // drawing already shows them.
        refreshGrantedCount();
        permissionList.setLayoutManager(new LinearLayoutManager(permissionList.getContext()));
        adapter = new PermissionProgressAdapter(permissions);
        permissionList.setAdapter(adapter);
        // maxGrantedCount starts at 0, so the bar is drawn now only if at least one permission,
        // but not all, is granted.
        updateProgress();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // These lifecycle overrides call the framework first, then forward the same event to the
        // Sensors Data fragment tracker.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
