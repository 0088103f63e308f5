/*
 * Wraps a PermissionListFragment as a PermissionCallback2.Callback, so the permission listener can
 * reach that fragment's state.
 */
package com.test.rommatch.fragment;

import com.imusic.ringshow.accessibilitysuper.ui.PermissionCallback2;

class FragmentHolder implements PermissionCallback2.Callback {
    final PermissionListFragment fragment;

    FragmentHolder(PermissionListFragment permissionListFragment) {
        this.fragment = permissionListFragment;
    }

}
