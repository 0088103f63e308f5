package com.test.rommatch.adapters;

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
 * The permission list: icon, title and whether each permission is open (state 1) or still to open.
 */
public class PermissionListAdapter extends RecyclerView.Adapter<PermissionListAdapter.Holder> {
    private final List<AutoPermission> permissions;
    private final boolean showAction;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(PermissionListAdapter adapter, View view, int position);
    }

    public PermissionListAdapter(List<AutoPermission> permissions, boolean showAction) {
        this.permissions = permissions;
        this.showAction = showAction;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_permission_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AutoPermission permission = permissions.get(position);
        holder.title.setText(permission.getTitle());
        if (permission.getIconRes() != 0) {
            holder.icon.setImageResource(permission.getIconRes());
        }
        boolean open = permission.getState() == 1;
        holder.action.setVisibility(showAction ? View.VISIBLE : View.GONE);
        holder.action.setText(open ? R.string.permission_opened : R.string.permission_to_open);
        holder.action.setEnabled(!open);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION && !open) {
                onItemClickListener.onItemClick(this, v, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return permissions == null ? 0 : permissions.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView action;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_permission_icon);
            title = itemView.findViewById(R.id.tv_permission_title);
            action = itemView.findViewById(R.id.tv_permission_action);
        }
    }
}
