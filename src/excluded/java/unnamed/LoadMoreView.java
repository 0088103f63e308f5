/*
 * Holds the footer state of a load-more list and applies it to a view holder. setLoadMoreStatus
 * stores one of four STATUS constants. convert then passes true for at most one of the loading,
 * fail and end ids (none for DEFAULT) and false for the others. The end view is skipped when the
 * layout has no id for it. isLoadEndMoreGone reports the stored flag.
 */
package unnamed;

import com.chad.library.R;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * if you show LoadMoreView and has its own View, please extends this class.
 */
public abstract class LoadMoreView {
    /** whether the load-end view is hidden */
    private boolean loadMoreEndGone = false;
    /**
     * Starts at DEFAULT, so convert passes false for every view until a status is set.
     */
    private int loadMoreStatus = STATUS_DEFAULT;

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    public void convert(BaseViewHolder holder) {
        switch (loadMoreStatus) {
            case STATUS_LOADING:
                holder.ooOO0OoO(R.id.load_more_loading_view, true);
                holder.ooOO0OoO(R.id.load_more_load_fail_view, false);
                setLoadEndVisibility(holder, false);
                break;
            case STATUS_FAIL:
                holder.ooOO0OoO(R.id.load_more_loading_view, false);
                holder.ooOO0OoO(R.id.load_more_load_fail_view, true);
                setLoadEndVisibility(holder, false);
                break;
            case STATUS_END:
                holder.ooOO0OoO(R.id.load_more_loading_view, false);
                holder.ooOO0OoO(R.id.load_more_load_fail_view, false);
                setLoadEndVisibility(holder, true);
                break;
            case STATUS_DEFAULT:
                holder.ooOO0OoO(R.id.load_more_loading_view, false);
                holder.ooOO0OoO(R.id.load_more_load_fail_view, false);
                setLoadEndVisibility(holder, false);
                break;
            // Values outside 1..4 leave the holder untouched.
            default:
                break;
        }
    }

    private void setLoadEndVisibility(BaseViewHolder h, boolean visible) {
        // An id of 0 means there is no end view, so the call is skipped.
        if (R.id.load_more_load_end_view != 0) {
            h.ooOO0OoO(R.id.load_more_load_end_view, visible);
        }
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.loadMoreEndGone = loadMoreEndGone;
    }

    /**
     * get the loadMore status
     * {@link #STATUS_DEFAULT},{@link #STATUS_FAIL },{@link #STATUS_LOADING},{@link #STATUS_END}
     */
    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /**
     * set the loadMore status
     * {@link #STATUS_DEFAULT},{@link #STATUS_FAIL },{@link #STATUS_LOADING},{@link #STATUS_END}
     */
    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public final boolean isLoadEndMoreGone() {
        // With no end view, it counts as gone whatever the flag holds.
        if (R.id.load_more_load_end_view == 0) {
            return true;
        }
        return loadMoreEndGone;
    }

}
