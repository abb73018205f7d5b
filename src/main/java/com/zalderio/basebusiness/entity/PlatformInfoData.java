/*
 * Holds one social-platform sign-in result (a platform enum, three strings and the member server's
 * platform number) and moves it between components as a parcel, with the enum sent as its ordinal
 * number.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;
import com.common.basecomponent.share.SharePlatform;

/**
 * A social platform's sign-in result, sent by MemberApi's third-party calls. Parcel order: type
 * (ordinal, -1 for none), uid, openId, accessToken, socailType.
 */
public class PlatformInfoData implements BaseData {
    private SharePlatform type;
    private String uid;
    private String openId;
    private String accessToken;
    private int socailType;

    public SharePlatform getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * The platform as the member server numbers it (registerType).
     */
    public int getSocailType() {
        return socailType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The number written is the constant's position in SharePlatform's declaration, so the
        // second constant goes out as 1. Reordering the enum's constants changes which platform a
        // number maps back to.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.uid);
        dest.writeString(this.openId);
        dest.writeString(this.accessToken);
        dest.writeInt(this.socailType);
    }

    public PlatformInfoData() {
    }

    protected PlatformInfoData(Parcel in) {
        int type = in.readInt();
        // Reverses the write: 1 becomes SharePlatform.values()[1], and -1 restores null. A number
        // outside the enum's range throws ArrayIndexOutOfBoundsException.
        this.type = type == -1 ? null : SharePlatform.values()[type];
        this.uid = in.readString();
        this.openId = in.readString();
        this.accessToken = in.readString();
        // Fields are read in exactly the order writeToParcel wrote them. Swapping any two reads
        // would hand strings or ints to the wrong fields.
        this.socailType = in.readInt();
    }

    public static final Parcelable.Creator<PlatformInfoData> CREATOR = new Parcelable.Creator<PlatformInfoData>() {
        @Override
        public PlatformInfoData createFromParcel(Parcel source) {
            return new PlatformInfoData(source);
        }

        @Override
        public PlatformInfoData[] newArray(int size) {
            return new PlatformInfoData[size];
        }
    };
}
