/*
 * Shows a tips screen with two buttons. The start button asks the host PermissionListActivity to
 * refresh its list fragment, and the close button finishes the host activity. Both clicks are
 * reported to Sensors Data, and the lifecycle overrides only forward events to its fragment
 * tracker after the framework call.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;

public class PermissionTipsFragment extends Fragment {

    /**
     * Keys for the arguments Bundle that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM_1 = StringDecoder.decode("XVBHU14J");
    private static final String ARG_PARAM_2 = StringDecoder.decode("XVBHU14K");

    public PermissionTipsFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with an arguments Bundle that contains both keys.
     */
    public static PermissionTipsFragment newInstance(String param1, String param2) {
        PermissionTipsFragment fragment = new PermissionTipsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_1, null);
        args.putString(ARG_PARAM_2, null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String param1 = getArguments().getString(ARG_PARAM_1);
            String param2 = getArguments().getString(ARG_PARAM_2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout must provide start_permission_btn and close_iv, because both are
        // looked up without a null check.
        View view = inflater.inflate(R.layout.fragment_permission_tips, container, false);
        view.findViewById(R.id.start_permission_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Skipped when the fragment is detached. Otherwise the host must be a
                // PermissionListActivity for the cast to work.
                if(getActivity() != null){
                    ((PermissionListActivity)getActivity()).refreshListFragment();
                }
                // The click is tracked whether or not the host was refreshed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(getActivity() != null){
                    // This finishes the whole host activity, not just this fragment.
                    getActivity().finish();
                }
                // The close click is tracked even when there was no activity to finish.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Each of these overrides runs the framework call first and then passes the event to the
        // Sensors Data fragment tracker.
        super.onHiddenChanged(hidden);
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
