/*
 * Holds a share record and moves it through Android Parcels: consecutive days, an exp value, a
 * member id, a list of avatar strings, a member count text and a wakeup time. writeToParcel and
 * the DakaShareModel(Parcel) constructor share one order, which differs from the order the fields
 * are declared in. CREATOR builds instances through that constructor.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

import java.util.List;

public class DakaShareModel implements BaseData{
    private int continuousDays;
    private int exp;
    private List<String> memberAvatar;
    private long memberId;
    private String memberCountDesc;
    private String wakeupTime;

    public int getContinuousDays() {
        return continuousDays;
    }

    public void setContinuousDays(int continuousDays) {
        this.continuousDays = continuousDays;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public List<String> getMemberAvatar() {
        return memberAvatar;
    }

    public void setMemberAvatar(List<String> memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public String getMemberCountDesc() {
        return memberCountDesc;
    }

    public void setMemberCountDesc(String memberCountDesc) {
        this.memberCountDesc = memberCountDesc;
    }

    public String getWakeupTime() {
        return wakeupTime;
    }

    public void setWakeupTime(String wakeupTime) {
        this.wakeupTime = wakeupTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // memberId is written before memberAvatar, although it is declared after it. The reads
        // below follow this write order, not the declaration order, and that write order is what
        // must be kept.
        dest.writeInt(this.continuousDays);
        dest.writeInt(this.exp);
        dest.writeLong(this.memberId);
        // A null avatar list is written as a count of -1, and createStringArrayList reads it back
        // as null rather than as an empty list.
        dest.writeStringList(this.memberAvatar);
        dest.writeString(this.memberCountDesc);
        dest.writeString(this.wakeupTime);
    }

    /**
     * Builds an empty instance for the setters to fill. The numeric fields start at 0 and the
     * others at null.
     */
    public DakaShareModel() {
    }

    /**
     * Called by CREATOR. It reads int, int, long, string list, string, string, the same sequence
     * writeToParcel writes.
     */
    protected DakaShareModel(Parcel in) {
        this.continuousDays = in.readInt();
        this.exp = in.readInt();
        this.memberId = in.readLong();
        this.memberAvatar = in.createStringArrayList();
        this.memberCountDesc = in.readString();
        this.wakeupTime = in.readString();
    }

    public static final Parcelable.Creator<DakaShareModel> CREATOR = new Parcelable.Creator<DakaShareModel>() {
        @Override
        public DakaShareModel createFromParcel(Parcel source) {
            return new DakaShareModel(source);
        }

        @Override
        public DakaShareModel[] newArray(int size) {
            return new DakaShareModel[size];
        }
    };
}
