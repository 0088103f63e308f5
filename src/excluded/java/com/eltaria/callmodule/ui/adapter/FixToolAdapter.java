/*
 * Feeds an expandable list of permission entries grouped into sections. setData copies a list of
 * group labels and a parallel list of child lists, then notifies observers. Each group row picks
 * one of two layouts by comparing its label with a decoded string and shows how many children it
 * has. Each child row shows an icon, a name, and either an open button or a granted marker. Clicks
 * on either control are reported and passed to the listener set through
 * setOnPermissionClickOpenListener. The header of the second group layout records its measured
 * height, which getHeaderHeight later returns with an offset.
 */
package com.eltaria.callmodule.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltaria.callmodule.R;
import com.eltaria.callmodule.data.model.PermissionItemInfo;
import com.eltaria.callmodule.ui.activity.FixToolActivity;
import com.eltaria.callshow.StringDecoder;
import com.imusic.ringshow.accessibilitysuper.util.PermissionHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdDisplayPolicy;

public class FixToolAdapter extends BaseExpandableListAdapter {

    /**
     * Held weakly so the adapter does not keep the context alive; group inflation only happens
     * while get() still returns it.
     */
    private WeakReference<Context> mContext;
    /**
     * Parallel to mChildList: the label at index i heads the items in mChildList.get(i), so both
     * lists must have the same length and order.
     */
    private List<String> mGroupList = new ArrayList<>();
    private List<List<PermissionItemInfo>> mChildList = new ArrayList<>();
    private OnPermissionClickOpenListener mOnPermissionClickOpenListener;

    /**
     * Stays 0 until the runnable posted from getGroupView runs after layout; getHeaderHeight
     * treats 0 as not yet measured.
     */
    private int mHeaderHeight;

    public FixToolAdapter(Context context) {
        mContext = new WeakReference<>(context);
    }

    @Override
    public Object getChild(int i, int i1) {
        // Returns null only when the group's own list is null; the child index is not
        // range-checked here.
        if (mChildList != null && mChildList.get(i) != null) {
            return mChildList.get(i).get(i1);
        }
        return null;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Only the position inside the group, so ids repeat across groups; hasStableIds reports
        // false to match.
        return i1;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        // Holder pattern: a fresh row stores its ChildViewHolder as the tag, and a recycled row
        // reads it back instead of repeating findViewById.
        if (convertView == null && mContext.get() != null) {
            convertView = LayoutInflater.from(mContext.get()).inflate(R.layout.fix_tool_item_child, viewGroup, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        PermissionItemInfo itemInfo = mChildList.get(i).get(i1);
        // A null item leaves a recycled row showing whatever it was last bound to.
        if (itemInfo != null) {
            childViewHolder.mIvIcon.setImageResource(itemInfo.getResId());
            childViewHolder.mTvTitle.setText(itemInfo.getName());
            // A new listener is attached on every bind so the captured itemInfo always matches the
            // row's current position, even after recycling.
            childViewHolder.mTvOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The event is reported before the callback, so it is recorded even when no
                    // listener is set.
                    AdDisplayPolicy.reportOnlyId(StringDecoder.decode(""), StringDecoder.decode(""), "");
                    if (mOnPermissionClickOpenListener != null) {
                        mOnPermissionClickOpenListener.openClicked(itemInfo);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            childViewHolder.mIvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    AdDisplayPolicy.reportOnlyId(StringDecoder.decode(""), StringDecoder.decode(""), "");
                    // Unlike the open button, this path needs a live context as well, because the
                    // flag update below uses it.
                    if (mOnPermissionClickOpenListener != null && mContext.get() != null) {
                        mOnPermissionClickOpenListener.openClicked(itemInfo);
                        // For permission ids 1, 3, 31, 32 and 100, a decoded boolean key in
                        // PermissionHelper is reset to false after the callback. Any other id only
                        // triggers the callback.
                        if (itemInfo.getPermissionId() == 1) {
                            PermissionHelper.getInstance(mContext.get()).setBoolean(StringDecoder.decode(""), false);
                        } else if (itemInfo.getPermissionId() == 3) {
                            PermissionHelper.getInstance(mContext.get()).setBoolean(StringDecoder.decode(""), false);
                        } else if (itemInfo.getPermissionId() == 31) {
                            PermissionHelper.getInstance(mContext.get()).setBoolean(StringDecoder.decode(""), false);
                        } else if (itemInfo.getPermissionId() == 32) {
                            PermissionHelper.getInstance(mContext.get()).setBoolean(StringDecoder.decode(""), false);
                        } else if (itemInfo.getPermissionId() == 100) {
                            PermissionHelper.getInstance(mContext.get()).setBoolean(StringDecoder.decode(""), false);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Exactly one of the two controls is visible: the marker when the item is granted, the
            // open button otherwise.
            if (itemInfo.isGranted()) {
                childViewHolder.mIvOk.setVisibility(View.VISIBLE);
                childViewHolder.mTvOpen.setVisibility(View.GONE);
            } else {
                childViewHolder.mIvOk.setVisibility(View.GONE);
                childViewHolder.mTvOpen.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int i) {
        // A null child list counts as zero children rather than throwing.
        if (mChildList != null && mChildList.get(i) != null) {
            return mChildList.get(i).size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int i) {
        return mGroupList == null ? null : mGroupList.get(i);
    }

    @Override
    public int getGroupCount() {
        return mGroupList == null ? 0 : mGroupList.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
        // A new view is inflated on every call because the two header layouts differ. The recycled
        // convertView is returned unchanged only when the context is gone.
        if (mContext.get() != null) {
            if (StringDecoder.decode("").equals(mGroupList.get(i))) {
                convertView = LayoutInflater.from(mContext.get()).inflate(R.layout.fix_tool_item_group_open, viewGroup, false);
            } else {
                convertView = LayoutInflater.from(mContext.get()).inflate(R.layout.fix_tool_item_group_unopen, viewGroup, false);
                View finalConvertView = convertView;
                // Posted so that getHeight runs after the header has been laid out. If several
                // such headers exist, the last runnable to run sets the value.
                convertView.post(new Runnable() {
                    @Override
                    public void run() {
                        mHeaderHeight = finalConvertView.getHeight();
                    }
                });
                TextView tvTips = convertView.findViewById(R.id.tv_tips);
                // The tip text depends on the static FixToolActivity.shouldShowOneKey flag as it
                // stands when the header is built.
                tvTips.setText(StringDecoder.decode(FixToolActivity.shouldShowOneKey ? "" : ""));
            }
            TextView tvNum = convertView.findViewById(R.id.tv_num);
            // The count badge shows the size of this group's child list, for example 3 for a group
            // holding three permissions.
            tvNum.setText(String.valueOf(mChildList.get(i).size()));
        }
        return convertView;

    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Rows are not selectable; all interaction goes through the two controls bound in
        // getChildView.
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        super.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        super.unregisterDataSetObserver(dataSetObserver);
    }

    @Override
    public void onGroupCollapsed(int i) {

    }

    @Override
    public void onGroupExpanded(int i) {

    }

    /**
     * Every combined id is 0, so callers cannot tell rows apart by id.
     */
    @Override
    public long getCombinedChildId(long l, long l1) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long l) {
        return 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Emptiness is judged by the child lists, not by mGroupList.
        return mChildList == null || mChildList.isEmpty();
    }

    /**
     * Contents are copied into the adapter's own lists, so later changes to the caller's lists do
     * not show up until setData is called again. A null argument makes addAll throw after both
     * lists have already been cleared.
     */
    public void setData(List<String> groupList, List<List<PermissionItemInfo>> childList) {
        mGroupList.clear();
        mChildList.clear();
        mGroupList.addAll(groupList);
        mChildList.addAll(childList);
        notifyDataSetChanged();
    }

    /**
     * Before any header is measured this falls back to 70 dp converted by AdDisplayPolicy.dpToPx.
     * After that it returns the measured height plus 12 px, so a 180 px header gives 192.
     */
    public int getHeaderHeight() {
        if (mHeaderHeight == 0) {
            return AdDisplayPolicy.dpToPx(mContext.get(), 70);
        }
        return mHeaderHeight + 12;
    }

    public void setOnPermissionClickOpenListener(OnPermissionClickOpenListener onPermissionClickOpenListener) {
        mOnPermissionClickOpenListener = onPermissionClickOpenListener;
    }

    /**
     * Caches the child row's views, looked up once when the row is first inflated.
     */
    static class ChildViewHolder {
        View itemView;
        ImageView mIvIcon;
        TextView mTvTitle;
        TextView mTvOpen;
        TextView mIvOk;

        public ChildViewHolder(View itemView) {
            this.itemView = itemView;
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            mTvTitle = itemView.findViewById(R.id.tv_coin_tip);
            mTvOpen = itemView.findViewById(R.id.tv_open);
            mIvOk = itemView.findViewById(R.id.iv_ok);
        }
    }

    static class GroupViewHolder {
        View itemView;
        TextView mTvOpenState;
        TextView mTvNum;

        public GroupViewHolder(View itemView) {
            this.itemView = itemView;
            mTvOpenState = itemView.findViewById(R.id.tv_open_state);
            mTvNum = itemView.findViewById(R.id.tv_num);
        }
    }

    /**
     * Receives the item whose open button or granted marker was tapped.
     */
    public interface OnPermissionClickOpenListener {
        void openClicked(PermissionItemInfo itemInfo);
    }
}
