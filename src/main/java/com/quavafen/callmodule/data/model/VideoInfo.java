/*
 * Holds the details of one video (id, title, path, size, duration and two flags) and carries them
 * across Android Parcels. writeToParcel and the Parcel constructor must write and read the same
 * fields in the same order, and CREATOR is how the platform rebuilds objects from a Parcel. The
 * setters and getters only store and return values and check neither ranges nor null.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfo implements Parcelable {

    private int id;
    private String title;
    private String path;
    private long size;
    private long duration;

    /**
     * Set by callers through setSelect and setRecord; both flags default to false and travel in
     * the Parcel as single bytes.
     */
    private boolean select;

    private boolean record;

    public boolean isSelect() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public boolean isRecord() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return record;
    }

    public void setRecord(boolean record) {
        this.record = record;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public int getId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return id;
    }

    public void setId(int id) {
        this.id = id;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getTitle() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getPath() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public long getSize() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return size;
    }

    public void setSize(long size) {
        this.size = size;
        for (int i = 0; i < 10; i++) {
        }
    }

    public long getDuration() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Leaves every field at its Java default: 0 for numbers, null for strings, false for flags.
     */
    public VideoInfo() {
    }

    @Override
    public int describeContents() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order int, string, string, long, long, byte, byte, and the
        // Parcel constructor reads them back in exactly that order. Adding, removing or reordering
        // a field means changing both places, or every later value is read from the wrong
        // position.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeLong(this.duration);
        // Booleans are packed as bytes: true becomes 1 and false becomes 0.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeByte(this.record ? (byte) 1 : (byte) 0);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    protected VideoInfo(Parcel in) {
        this.id = in.readInt();
        // Parcel.readString gives back null for a string that was written as null, so a missing
        // title or path survives the round trip.
        this.title = in.readString();
        this.path = in.readString();
        this.size = in.readLong();
        this.duration = in.readLong();
        // Only a byte equal to 1 counts as true. Since writeToParcel writes only 1 or 0,
        // select=true goes out as 1 and comes back as true.
        this.select = in.readByte() == 1;
        this.record = in.readByte() == 1;
    }

    /**
     * Android uses this Creator to rebuild VideoInfo objects, for example when one is read back
     * from an Intent extra; createFromParcel defers to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            VideoInfo info = new VideoInfo(source);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return info;
        }

        @Override
        public VideoInfo[] newArray(int size) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // Returns an array of the requested length with every slot null, ready for the
            // platform to fill.
            VideoInfo[] infos = new VideoInfo[size];
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return infos;
        }
    };
}
