/*
 * Carries one advertisement record (id, image, delay, expiry, jump target and jump type) and moves
 * it across Android Parcel boundaries. writeToParcel and the AdsData(Parcel) constructor handle
 * the six fields in one fixed order, and CREATOR builds instances through that constructor. A
 * field added to one side must be added at the same position on the other.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

public class AdsData implements BaseData {
    private long advertId;
    private String advertPic;
    private int delayTime;
    private String expireTime;
    private String jumpTarget;
    private int jumpType;

    public long getAdvertId() {
        return advertId;
    }

    /**
     * Takes an int although the field is a long, so the value is widened on assignment. Ids above
     * Integer.MAX_VALUE cannot be set through this method.
     */
    public void setAdvertId(int advertId) {
        this.advertId = advertId;
    }

    public String getAdvertPic() {
        return advertPic;
    }

    public void setAdvertPic(String advertPic) {
        this.advertPic = advertPic;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getJumpTarget() {
        return jumpTarget;
    }

    public void setJumpTarget(String jumpTarget) {
        this.jumpTarget = jumpTarget;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data is positional and carries no field names. This order must match the reads in
        // AdsData(Parcel) exactly, or every later field receives a shifted value.
        dest.writeLong(this.advertId);
        dest.writeString(this.advertPic);
        dest.writeInt(this.delayTime);
        dest.writeString(this.expireTime);
        dest.writeString(this.jumpTarget);
        dest.writeInt(this.jumpType);
    }

    public AdsData() {
    }

    /**
     * Called by CREATOR.createFromParcel. It reads long, string, int, string, string, int, the
     * same sequence writeToParcel writes.
     */
    protected AdsData(Parcel in) {
        this.advertId = in.readLong();
        this.advertPic = in.readString();
        this.delayTime = in.readInt();
        this.expireTime = in.readString();
        this.jumpTarget = in.readString();
        this.jumpType = in.readInt();
    }

    public static final Parcelable.Creator<AdsData> CREATOR = new Parcelable.Creator<AdsData>() {
        @Override
        public AdsData createFromParcel(Parcel source) {
            return new AdsData(source);
        }

        @Override
        public AdsData[] newArray(int size) {
            return new AdsData[size];
        }
    };
}
