/*
 * Parcelable record of a file's path, name and selection flag, so lists of it can travel in
 * intents such as the "files" result. writeToParcel and the Parcel constructor must keep the same
 * field order: selected as one byte, then path, then name.
 */
package com.lorrivex.findcatalog;

import android.os.Parcel;
import android.os.Parcelable;

public class FileInfo implements Parcelable {
    public boolean selected;
    public String path;
    public String name;

    public FileInfo() {
    }

    protected FileInfo(Parcel in) {
        // Any nonzero byte reads back as true, matching the 1 or 0 written below.
        selected = in.readByte() != 0;
        path = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(path);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);

        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };

}
