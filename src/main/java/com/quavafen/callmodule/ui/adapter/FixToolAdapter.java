/*
 * Supplies an ExpandableListView with permission groups. Each group is a title string in
 * mGroupList, and its children are the PermissionItemInfo rows at the same index in mChildList;
 * setData replaces both lists together. Group rows are inflated anew on every call, using one of
 * two layouts chosen by the title, and they show their child count. Child rows reuse views through
 * ChildViewHolder and show either a granted marker or an open button. Taps on those controls
 * record a click through AdDisplayGate and hand the item to the registered
 * OnPermissionClickOpenListener. The unopen header's height, measured after layout, is exposed
 * through getHeaderHeight.
 */
package com.quavafen.callmodule.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.imusic.ringshow.accessibilitysuper.util.AccessibilityLogger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.PermissionItemInfo;
import com.quavafen.callmodule.ui.activity.FixToolActivity;
import com.quavafen.callshow.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdDisplayGate;

public class FixToolAdapter extends BaseExpandableListAdapter {
    /**
     * Held weakly so the adapter does not keep the context from being collected. After collection
     * get() returns null, which is why most uses check it first.
     */
    private WeakReference<Context> mContext;
    /**
     * Group titles, paired by index with mChildList. The field is never reassigned here, only
     * cleared and refilled by setData.
     */
    private List<String> mGroupList = new ArrayList<>();
    /**
     * One inner list per group title; the inner lists are the caller's own list objects, added by
     * reference.
     */
    private List<List<PermissionItemInfo>> mChildList = new ArrayList<>();
    private OnPermissionClickOpenListener mOnPermissionClickOpenListener;
    /**
     * Height in pixels of the last unopen group header, written by a runnable posted from
     * getGroupView. It stays 0 until that runnable has run.
     */
    private int mHeaderHeight;

    public FixToolAdapter(Context context) {
        mContext = new WeakReference<>(context);
    }

    @Override
    public int getGroupCount() {
        int groupCount = mGroupList == null ? 0 : mGroupList.size();
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return groupCount;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group index past the end of mChildList throws. A null inner list counts as zero
        // children rather than failing.
        if (mChildList != null && mChildList.get(groupPosition) != null) {
            int childCount = mChildList.get(groupPosition).size();
            for(int i = 0; i < 10; i++){
            }
            return childCount;
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        Object group = mGroupList == null ? null : mGroupList.get(groupPosition);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return group;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (mChildList != null && mChildList.get(groupPosition) != null) {
            Object child = mChildList.get(groupPosition).get(childPosition);
            if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return child;
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The position itself is the id, so ids shift when groups are added or removed;
        // hasStableIds reports false to match.
        long groupId = groupPosition;
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return groupId;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        long childId = childPosition;
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return childId;
    }

    @Override
    public boolean hasStableIds() {
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        // Returning false tells the list view that ids are positional and may change after
        // notifyDataSetChanged.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is never reused here, because the layout depends on the title. If the
        // context is gone, the incoming convertView is returned unchanged and may be null.
        if (mContext.get() != null) {
            // A title equal to the decoded string gets the open layout. Every other title gets the
            // unopen layout, which also carries the tips text and feeds the height measurement.
            if (StringDecoder.decode("").equals(mGroupList.get(groupPosition))) {
                convertView = LayoutInflater.from(mContext.get()).inflate(R.layout.fix_tool_item_group_open, parent, false);
            } else {
                // The inflated view is copied into an effectively final local so the anonymous
                // runnable below can read it.
                View finalConvertView = convertView = LayoutInflater.from(mContext.get()).inflate(R.layout.fix_tool_item_group_unopen, parent, false);
                // The height is 0 until the view has been laid out. The read is therefore posted
                // to run later on the UI thread, and each new unopen header overwrites
                // mHeaderHeight.
                convertView.post(new Runnable() {
                    @Override
                    public void run() {
                        mHeaderHeight = finalConvertView.getHeight();
                        if(67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
                TextView tvTips = convertView.findViewById(R.id.tv_tips);
                // The tip text depends on the static FixToolActivity.shouldShowOneKey flag as it
                // stands when this row is bound.
                tvTips.setText(StringDecoder.decode(FixToolActivity.shouldShowOneKey ? "" : ""));
            }
            TextView tvNum = convertView.findViewById(R.id.tv_num);
            // The count is the size of this group's inner list, which must not be null here or
            // this throws.
            tvNum.setText(String.valueOf(mChildList.get(groupPosition).size()));
        }
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // A standard holder pattern: a new view gets a ChildViewHolder stored in its tag, and a
        // recycled view gets its holder back from the tag.
        if (convertView == null && mContext.get() != null) {
            convertView = LayoutInflater.from(mContext.get()).inflate(R.layout.fix_tool_item_child, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // When the item is null, binding is skipped and the view is returned with whatever content
        // it already had.
        final PermissionItemInfo itemInfo = mChildList.get(groupPosition).get(childPosition);
        if (itemInfo != null) {
            childViewHolder.mIvIcon.setImageResource(itemInfo.getResId());
            childViewHolder.mTvTitle.setText(itemInfo.getName());
            // Listeners are replaced on every bind, so a recycled row always reports its current
            // itemInfo and not the one it showed before.
            childViewHolder.mTvOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AdDisplayGate.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), "");
                    if (mOnPermissionClickOpenListener != null) {
                        mOnPermissionClickOpenListener.openClicked(itemInfo);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
            childViewHolder.mIvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AdDisplayGate.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), "");
                    // Unlike the open button, this path also needs a live context, because the
                    // logger below is created from it.
                    if (mOnPermissionClickOpenListener != null && mContext.get() != null) {
                        mOnPermissionClickOpenListener.openClicked(itemInfo);
                        // Each of the listed permission ids makes one requestPermission call on
                        // the logger for the context. Any other id only notifies the listener.
                        if (itemInfo.getPermissionId() == 1) {
                            AccessibilityLogger.forContext(mContext.get()).requestPermission(StringDecoder.decode(""), false);
                        } else if (itemInfo.getPermissionId() == 3) {
                            AccessibilityLogger.forContext(mContext.get()).requestPermission(StringDecoder.decode(""), false);
                        } else if (itemInfo.getPermissionId() == 31) {
                            AccessibilityLogger.forContext(mContext.get()).requestPermission(StringDecoder.decode(""), false);
                        } else if (itemInfo.getPermissionId() == 32) {
                            AccessibilityLogger.forContext(mContext.get()).requestPermission(StringDecoder.decode(""), false);
                        } else if (itemInfo.getPermissionId() == 100) {
                            AccessibilityLogger.forContext(mContext.get()).requestPermission(StringDecoder.decode(""), false);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
            // Exactly one of the two controls is visible. For example, a granted item shows mIvOk
            // and hides mTvOpen, so the open action cannot be tapped again.
            if (itemInfo.isGranted()) {
                childViewHolder.mIvOk.setVisibility(View.VISIBLE);
                childViewHolder.mTvOpen.setVisibility(View.GONE);
            } else {
                childViewHolder.mIvOk.setVisibility(View.GONE);
                childViewHolder.mTvOpen.setVisibility(View.VISIBLE);
            }
        } {
            for(int i = 0; i < 10; i++){
            }
            return convertView;
        }
    }

    public int getHeaderHeight() {
        // Before any unopen header has been measured, this falls back to 70dp converted to pixels
        // for the current context. It needs the context to still be alive.
        if (mHeaderHeight == 0) {
            int defaultHeaderHeight = AdDisplayGate.dipToPx(mContext.get(), 70);
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return defaultHeaderHeight;
        } {
            // Once measured, 12 pixels are added to the real height; for example, a measured 210
            // gives 222.
            int headerHeight = mHeaderHeight + 12;
            if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return headerHeight;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        // Rows are not selectable as list items; all interaction goes through the buttons bound in
        // getChildView.
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return 0;
    }

    @Override
    public boolean isEmpty() {
        // Emptiness is judged by mChildList alone, so groups whose titles exist but whose child
        // lists are missing do not count.
        boolean empty = mChildList == null || mChildList.isEmpty();
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return empty;
    }

    @Override
    public boolean areAllItemsEnabled() {
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    public void setData(List<String> titleData, List<List<PermissionItemInfo>> listData) {
        // Clearing first and then copying means both lists are replaced together, so later changes
        // to the caller's outer lists do not reach the adapter. A null argument makes addAll throw
        // after the lists are already cleared.
        mGroupList.clear();
        mChildList.clear();
        mGroupList.addAll(titleData);
        mChildList.addAll(listData);
        // Called only after both lists are refilled, so the list view never redraws with titles
        // and children out of step.
        notifyDataSetChanged();
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setOnPermissionClickOpenListener(OnPermissionClickOpenListener onPermissionClickOpenListener) {
        // Only one listener is kept; a later call replaces it, and passing null stops both buttons
        // from forwarding taps.
        mOnPermissionClickOpenListener = onPermissionClickOpenListener;
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Holds the state label and count views of a group row, looked up once from the given view.
     */
    static class GroupViewHolder {
        View itemView;
        TextView mTvOpenState;
        TextView mTvNum;

        public GroupViewHolder(View view) {
            itemView = view;
            mTvOpenState = itemView.findViewById(R.id.tv_open_state);
            mTvNum = itemView.findViewById(R.id.tv_num);
        }

    }

    /**
     * Caches a child row's views so findViewById runs once per inflated view instead of on every
     * bind.
     */
    static class ChildViewHolder {
        View itemView;
        ImageView mIvIcon;
        TextView mTvTitle;
        TextView mTvOpen;
        TextView mIvOk;

        public ChildViewHolder(View view) {
            itemView = view;
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            mTvTitle = itemView.findViewById(R.id.tv_coin_tip);
            mTvOpen = itemView.findViewById(R.id.tv_open);
            mIvOk = itemView.findViewById(R.id.iv_ok);
        }

    }

    /**
     * Receives the item whose open button or granted marker was tapped; getChildView calls it from
     * both controls.
     */
    public interface OnPermissionClickOpenListener {
        void openClicked(PermissionItemInfo itemInfo);
    }
}
