/*
 * Pairs a permission id with the action whose Intent opens its settings, and supports deep copies.
 * clone copies the item and gives the copy its own Action holding a new Intent built from the
 * original, so changes to the copy's intent do not reach the original.
 */
package unnamed;

import android.content.Intent;

/**
 * One node of the permission-fix flow: the permission it fixes and the action (settings page) that fixes it.
 */
public class PermissionItem implements Cloneable {
    private int permissionId;
    private Action action;

    public PermissionItem(int permissionId, Action action) {
        this.permissionId = permissionId;
        this.action = action;
    }

    public int getPermissionId() {
        return permissionId;
    }

    /**
     * Returns the same value as getPermissionId.
     */
    public int getType() {
        return permissionId;
    }

    public Action getAction() {
        return action;
    }

    @Override
    public Object clone() {
        try {
            PermissionItem copy = (PermissionItem) super.clone();
            if (action != null) {
                // A null intent stays null in the copy; a null action is left shared as null.
                copy.action = new Action(action.getIntent() == null ? null : new Intent(action.getIntent()));
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            return new PermissionItem(permissionId, action);
        }
    }

    public static class Action {
        private final Intent intent;

        public Action(Intent intent) {
            this.intent = intent;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}
