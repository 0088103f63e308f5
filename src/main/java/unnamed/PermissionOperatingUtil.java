/*
 * Checks, for a list of AutoPermission entries, which permissions AccessibilityPermissionChecker
 * reports as granted, and keeps each entry's state and the list adapter in step. refresh builds a
 * string of per-permission state codes and compares it with the string from the previous refresh
 * to detect a change. startMonitoring stores a list and callback that bindPermissions falls back
 * to, and handlePermissionClick opens a permission's settings screen from the host fragment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.PermissionManager;

import java.util.List;

/**
 * Works a permission list shown by a page: reads each permission's state (1 open, 3 not), opens the
 * settings page of a permission the user taps, and tells the page when every permission is open.
 */
public class PermissionOperatingUtil {
    private final PermissionListAdapter adapter;
    private final Fragment host;
    private final Runnable onAllGranted;
    private List<AutoPermission> monitored;
    private Runnable onChanged;
    /**
     * State codes from the previous refresh, one character per permission, for example "131"; null
     * until the first refresh.
     */
    private String lastStates;

    public PermissionOperatingUtil(PermissionListAdapter adapter, Fragment host, Runnable onAllGranted) {
        this.adapter = adapter;
        this.host = host;
        this.onAllGranted = onAllGranted;
    }

    /**
     * Uses the host fragment's context, falling back to PermissionManager's context when there is
     * no host or the fragment is detached.
     */
    private Context context() {
        Context context = host == null ? null : host.getContext();
        return context != null ? context : PermissionManager.getInstance().getContext();
    }

    private boolean isOpen(AutoPermission permission) {
        // A permission counts as open only when the checker returns STATE_GRANTED; any other
        // result counts as not open.
        return AccessibilityPermissionChecker.checkPermission(context(), permission.getPermissionId(), 1) == AccessibilityPermissionChecker.STATE_GRANTED;
    }

    public int countPendingPermissions(List<AutoPermission> permissions) {
        int pending = 0;
        // A null list has no pending permissions.
        if (permissions == null) return 0;
        for (AutoPermission permission : permissions) {
            if (!isOpen(permission)) pending++;
        }
        return pending;
    }

    public boolean hasUngrantedPermissions(List<AutoPermission> permissions) {
        return countPendingPermissions(permissions) > 0;
    }

    /**
     * True for a null or empty list as well, since both count 0 pending.
     */
    public boolean isAllGranted(List<AutoPermission> permissions) {
        return countPendingPermissions(permissions) == 0;
    }

    /** Sets each permission's state and redraws the list; runs onChanged when a state changed since the last look. */
    public void refresh(List<AutoPermission> permissions, Runnable onChanged) {
        if (permissions == null) return;
        StringBuilder states = new StringBuilder();
        boolean all = true;
        for (AutoPermission permission : permissions) {
            boolean open = isOpen(permission);
            permission.setState(open ? 1 : 3);
            states.append(open ? '1' : '3');
            all &= open;
        }
        // The first refresh never reports a change because lastStates is still null; after that,
        // "11" followed by "13" is a change, and so is a list of different length.
        boolean changed = lastStates != null && !lastStates.equals(states.toString());
        lastStates = states.toString();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // onAllGranted takes precedence, so onChanged does not run when every permission is open;
        // an empty list never triggers onAllGranted.
        if (all && !permissions.isEmpty() && onAllGranted != null) {
            onAllGranted.run();
        } else if (changed && onChanged != null) {
            onChanged.run();
        }
    }

    public void startMonitoring(List<AutoPermission> permissions, Runnable onChanged) {
        this.monitored = permissions;
        this.onChanged = onChanged;
    }

    public void bindPermissions(List<AutoPermission> permissions) {
        // A null argument uses the list and callback stored by startMonitoring; with neither set,
        // refresh returns at once.
        refresh(permissions != null ? permissions : monitored, onChanged);
    }

    public void handlePermissionClick(AutoPermission permission) {
        // Needs a host fragment attached to an activity, otherwise the tap is ignored.
        if (permission == null || host == null || host.getActivity() == null) return;
        Intent intent = PermissionManager.getInstance().getPermissionIntent(permission.getPermissionId());
        // Falls back to a general settings intent when the permission has no specific one.
        if (intent == null) {
            intent = PermissionManager.getInstance().buildSettingsIntent();
        }
        // Launch failures are caught and printed so a tap on an unavailable settings page does not
        // crash the page.
        try {
            host.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
