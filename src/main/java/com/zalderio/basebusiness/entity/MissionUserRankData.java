/*
 * Holds one leaderboard entry: a member's avatar, experience, id, name and rank number, copied
 * through parcels in a fixed field order. MissionUserRankDataHolder nests it both singly and as a
 * typed list, so this CREATOR is what rebuilds those entries.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

/**
 * Description:排行榜(多个)
 */
public class MissionUserRankData implements BaseData {

    private String memberAvatar;
    private int memberExp;
    private long memberId;
    private String memberName;
    /**
     * Stored as given; nothing here derives it from memberExp or orders entries by it.
     */
    private int memberRankNo;

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public int getMemberExp() {
        return memberExp;
    }

    public void setMemberExp(int memberExp) {
        this.memberExp = memberExp;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public int getMemberRankNo() {
        return memberRankNo;
    }

    public void setMemberRankNo(int memberRankNo) {
        this.memberRankNo = memberRankNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is String, int, long, String, int, and the constructor reads the same order.
        // Reading memberId with readInt instead of readLong, for instance, would misalign
        // memberName and memberRankNo.
        dest.writeString(this.memberAvatar);
        dest.writeInt(this.memberExp);
        dest.writeLong(this.memberId);
        dest.writeString(this.memberName);
        dest.writeInt(this.memberRankNo);
    }

    public MissionUserRankData() {
    }

    protected MissionUserRankData(Parcel in) {
        this.memberAvatar = in.readString();
        this.memberExp = in.readInt();
        this.memberId = in.readLong();
        this.memberName = in.readString();
        this.memberRankNo = in.readInt();
    }

    /**
     * createTypedArrayList in the holder calls createFromParcel once per list entry.
     */
    public static final Parcelable.Creator<MissionUserRankData> CREATOR = new Parcelable.Creator<MissionUserRankData>() {
        @Override
        public MissionUserRankData createFromParcel(Parcel source) {
            return new MissionUserRankData(source);
        }

        @Override
        public MissionUserRankData[] newArray(int size) {
            return new MissionUserRankData[size];
        }
    };
}
