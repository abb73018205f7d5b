/*
 * Holds a ranking snapshot that compares the current member with a target member: each side's
 * experience, rank and avatar, today's progress toward a daily goal, the experience still needed,
 * and a status code. It is a plain value holder whose getters and setters only store and return
 * values. Parcel transfer writes and reads all eleven fields in one fixed order.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

public class UserMissionStatusModel implements BaseData {

    private int myExp;  //自己经验值
    private int myRank; //自己排名
    private int myTodayExp;//自己今天经验进度
    private int myTodayTargetExp; //自己今天经验值目标
    /**
     * Stored as supplied. Nothing here recomputes it from myExp and targetExp, so it can differ
     * from targetExp minus myExp when only one of those is set.
     */
    private int needExp; //还需要多少经验值
    private String ownAvatarUrl; //自己的头像
    /**
     * The class gives rankStatus no meaning of its own; it is stored and parceled as a bare int.
     */
    private int rankStatus; //状态
    private String targetAvatarUrl; //目标头像
    private int targetExp; //目标的经验值
    private String targetNickname;//目标的昵称
    private int targetRank;//目标的排名

    public int getMyExp() {
        return myExp;
    }

    public void setMyExp(int myExp) {
        this.myExp = myExp;
    }

    public int getMyRank() {
        return myRank;
    }

    public void setMyRank(int myRank) {
        this.myRank = myRank;
    }

    public int getMyTodayExp() {
        return myTodayExp;
    }

    public void setMyTodayExp(int myTodayExp) {
        this.myTodayExp = myTodayExp;
    }

    public int getMyTodayTargetExp() {
        return myTodayTargetExp;
    }

    public void setMyTodayTargetExp(int myTodayTargetExp) {
        this.myTodayTargetExp = myTodayTargetExp;
    }

    public int getNeedExp() {
        return needExp;
    }

    public void setNeedExp(int needExp) {
        this.needExp = needExp;
    }

    public String getOwnAvatarUrl() {
        return ownAvatarUrl;
    }

    public void setOwnAvatarUrl(String ownAvatarUrl) {
        this.ownAvatarUrl = ownAvatarUrl;
    }

    public int getRankStatus() {
        return rankStatus;
    }

    public void setRankStatus(int rankStatus) {
        this.rankStatus = rankStatus;
    }

    public String getTargetAvatarUrl() {
        return targetAvatarUrl;
    }

    public void setTargetAvatarUrl(String targetAvatarUrl) {
        this.targetAvatarUrl = targetAvatarUrl;
    }

    public int getTargetExp() {
        return targetExp;
    }

    public void setTargetExp(int targetExp) {
        this.targetExp = targetExp;
    }

    public String getTargetNickname() {
        return targetNickname;
    }

    public void setTargetNickname(String targetNickname) {
        this.targetNickname = targetNickname;
    }

    public int getTargetRank() {
        return targetRank;
    }

    public void setTargetRank(int targetRank) {
        this.targetRank = targetRank;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ints and Strings are interleaved here. The Parcel constructor must read the same types in
     * the same order, or every later field is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.myExp);
        dest.writeInt(this.myRank);
        dest.writeInt(this.myTodayExp);
        dest.writeInt(this.myTodayTargetExp);
        dest.writeInt(this.needExp);
        dest.writeString(this.ownAvatarUrl);
        dest.writeInt(this.rankStatus);
        dest.writeString(this.targetAvatarUrl);
        dest.writeInt(this.targetExp);
        dest.writeString(this.targetNickname);
        dest.writeInt(this.targetRank);
    }

    public UserMissionStatusModel() {
    }

    /**
     * A null string written by writeToParcel comes back as null, so the three String fields can be
     * null after transfer, just as they are before any setter runs.
     */
    protected UserMissionStatusModel(Parcel in) {
        this.myExp = in.readInt();
        this.myRank = in.readInt();
        this.myTodayExp = in.readInt();
        this.myTodayTargetExp = in.readInt();
        this.needExp = in.readInt();
        this.ownAvatarUrl = in.readString();
        this.rankStatus = in.readInt();
        this.targetAvatarUrl = in.readString();
        this.targetExp = in.readInt();
        this.targetNickname = in.readString();
        this.targetRank = in.readInt();
    }

    /**
     * Android locates this static CREATOR to rebuild instances and arrays of this type.
     */
    public static final Parcelable.Creator<UserMissionStatusModel> CREATOR = new Parcelable.Creator<UserMissionStatusModel>() {
        @Override
        public UserMissionStatusModel createFromParcel(Parcel source) {
            return new UserMissionStatusModel(source);
        }

        @Override
        public UserMissionStatusModel[] newArray(int size) {
            return new UserMissionStatusModel[size];
        }
    };
}
