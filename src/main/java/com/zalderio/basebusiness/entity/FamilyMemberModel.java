/*
 * Holds one family member entry and moves it through an Android Parcel: a friend's id, name and
 * avatar string, a care day count, a report time and a sex code. writeToParcel and the protected
 * Parcel constructor walk the six fields in one fixed order. CREATOR calls that constructor to
 * rebuild instances, or allocates empty arrays of them.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

public class FamilyMemberModel implements BaseData {

    private int careDays;
    private String friendAvatar;
    private long friendId;
    private String friendName;
    /**
     * Kept as a raw long; nothing in this class converts or formats it.
     */
    private long reportTime;
    private int sex;

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }

    public int getCareDays() {
        return careDays;
    }

    public void setCareDays(int careDays) {
        this.careDays = careDays;
    }

    public String getFriendAvatar() {
        return friendAvatar;
    }

    public void setFriendAvatar(String friendAvatar) {
        this.friendAvatar = friendAvatar;
    }

    public long getFriendId() {
        return friendId;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public FamilyMemberModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is careDays, friendAvatar, friendId, friendName, reportTime, sex, and the
     * Parcel constructor reads the same sequence. A new field must be appended at the same
     * position in both, or every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.careDays);
        dest.writeString(this.friendAvatar);
        dest.writeLong(this.friendId);
        dest.writeString(this.friendName);
        dest.writeLong(this.reportTime);
        dest.writeInt(this.sex);
    }

    /**
     * A null friendName or friendAvatar survives the round trip, because writeString and
     * readString carry null as null.
     */
    protected FamilyMemberModel(Parcel in) {
        this.careDays = in.readInt();
        this.friendAvatar = in.readString();
        this.friendId = in.readLong();
        this.friendName = in.readString();
        this.reportTime = in.readLong();
        this.sex = in.readInt();
    }

    public static final Parcelable.Creator<FamilyMemberModel> CREATOR = new Parcelable.Creator<FamilyMemberModel>() {
        @Override
        public FamilyMemberModel createFromParcel(Parcel source) {
            return new FamilyMemberModel(source);
        }

        @Override
        public FamilyMemberModel[] newArray(int size) {
            return new FamilyMemberModel[size];
        }
    };
}
