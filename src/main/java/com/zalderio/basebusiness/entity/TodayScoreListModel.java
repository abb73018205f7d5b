/*
 * Holds one entry of today's score list: a mission name, a completion time kept as a string and an
 * int of experience gained. Parcel order is name, time, then the int, mirrored by the Parcel
 * constructor, and CREATOR rebuilds instances.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

public class TodayScoreListModel implements BaseData {

    private String missionName;
    private String completeTime;
    /**
     * The accessors are getGetExps and setGetExps, following the field name.
     */
    private int getExps;

    public String getMissionName() {
        return missionName;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public int getGetExps() {
        return getExps;
    }

    public void setGetExps(int getExps) {
        this.getExps = getExps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.missionName);
        dest.writeString(this.completeTime);
        // The int is written last and read last with readInt.
        dest.writeInt(this.getExps);
    }

    public TodayScoreListModel() {
    }

    protected TodayScoreListModel(Parcel in) {
        this.missionName = in.readString();
        this.completeTime = in.readString();
        this.getExps = in.readInt();
    }

    public static final Parcelable.Creator<TodayScoreListModel> CREATOR = new Parcelable.Creator<TodayScoreListModel>() {
        @Override
        public TodayScoreListModel createFromParcel(Parcel source) {
            return new TodayScoreListModel(source);
        }

        @Override
        public TodayScoreListModel[] newArray(int size) {
            return new TodayScoreListModel[size];
        }
    };
}
