/*
 * Holds a jump description string, a status int for it and a jump column id, and carries them
 * across an Android Parcel. FenceData embeds one of these as its fenceJson field. Both the write
 * side and the read side use the order jumpDesc, jumpDescStatus, jumpColumnId.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

public class FenceExtraModel implements BaseData {

    private String jumpDesc;
    private int jumpDescStatus;
    private long jumpColumnId;

    public String getJumpDesc() {
        return jumpDesc;
    }

    public void setJumpDesc(String jumpDesc) {
        this.jumpDesc = jumpDesc;
    }

    public int getJumpDescStatus() {
        return jumpDescStatus;
    }

    public void setJumpDescStatus(int jumpDescStatus) {
        this.jumpDescStatus = jumpDescStatus;
    }

    public long getJumpColumnId() {
        return jumpColumnId;
    }

    public void setJumpColumnId(int jumpColumnId) {
        this.jumpColumnId = jumpColumnId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null jumpDesc is written as null by writeString and comes back as null on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jumpDesc);
        dest.writeInt(this.jumpDescStatus);
        dest.writeLong(this.jumpColumnId);
    }

    public FenceExtraModel() {
    }

    /**
     * Reads the three fields in the order writeToParcel wrote them. jumpColumnId comes last and is
     * read with readLong to match writeLong.
     */
    protected FenceExtraModel(Parcel in) {
        this.jumpDesc = in.readString();
        this.jumpDescStatus = in.readInt();
        this.jumpColumnId = in.readLong();
    }

    public static final Parcelable.Creator<FenceExtraModel> CREATOR = new Parcelable.Creator<FenceExtraModel>() {
        @Override
        public FenceExtraModel createFromParcel(Parcel source) {
            return new FenceExtraModel(source);
        }

        @Override
        public FenceExtraModel[] newArray(int size) {
            return new FenceExtraModel[size];
        }
    };
}
