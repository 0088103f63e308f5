package com.test.rommatch.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One permission of the ROM permission list: its id (the permission type), title, icon and state.
 */
public class AutoPermission implements Parcelable {
    private int permissionType;
    private String title;
    private int iconRes;
    private int state;

    public AutoPermission() {
    }

    public AutoPermission(int permissionType) {
        this.permissionType = permissionType;
    }

    protected AutoPermission(Parcel in) {
        permissionType = in.readInt();
        title = in.readString();
        iconRes = in.readInt();
        state = in.readInt();
    }

    public static final Creator<AutoPermission> CREATOR = new Creator<AutoPermission>() {
        @Override
        public AutoPermission createFromParcel(Parcel in) {
            return new AutoPermission(in);
        }

        @Override
        public AutoPermission[] newArray(int size) {
            return new AutoPermission[size];
        }
    };

    public int getId() {
        return permissionType;
    }

    public int getPermissionId() {
        return permissionType;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int state) {
        this.state = state;
    }

    public void cleanup() {
        state = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(permissionType);
        dest.writeString(title);
        dest.writeInt(iconRes);
        dest.writeInt(state);
    }
}
