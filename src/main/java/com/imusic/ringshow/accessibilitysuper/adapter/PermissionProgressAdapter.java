/*
 * Shows a list of AutoPermission entries in a RecyclerView, one row per entry with its title, its
 * icon and a status text chosen from its state. Rows are inflated from item_permission_progress,
 * and each Holder looks up its three views once so that binding only sets values.
 */
package com.imusic.ringshow.accessibilitysuper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;

import java.util.List;

/**
 * The permissions of a fix run with their progress: 1 done, 2 running, else waiting.
 */
public class PermissionProgressAdapter extends RecyclerView.Adapter<PermissionProgressAdapter.Holder> {
    /**
     * The list is held by reference, not copied, so after the caller changes it a notify call on
     * the adapter is needed before the rows redraw.
     */
    private final List<AutoPermission> permissions;

    public PermissionProgressAdapter(List<AutoPermission> permissions) {
        this.permissions = permissions;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_permission_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AutoPermission permission = permissions.get(position);
        holder.title.setText(permission.getTitle());
        // An icon resource of 0 means the entry has none, so no image is set.
        if (permission.getIconRes() != 0) {
            holder.icon.setImageResource(permission.getIconRes());
        }
        int state = permission.getState();
        // State 1 shows the done text and 2 the running text; any other value, such as 0 or 3,
        // shows the waiting text.
        holder.status.setText(state == 1 ? R.string.permission_state_done
                : state == 2 ? R.string.permission_state_running : R.string.permission_state_waiting);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return permissions == null ? 0 : permissions.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView status;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_permission_icon);
            title = itemView.findViewById(R.id.tv_permission_title);
            status = itemView.findViewById(R.id.tv_permission_status);
        }
    }
}
