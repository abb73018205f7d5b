/*
 * Carries a member's experience and point totals between Android components via Parcel, plus two
 * experience counters that are kept in memory only.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

public class UserMissionData implements BaseData {
    public int getTotalExp() {
        return totalExp;
    }

    public void setTotalExp(int totalExp) {
        this.totalExp = totalExp;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    private int totalExp;
    private int totalPoint;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only totalExp and then totalPoint. The Parcel constructor reads them back in that
        // order, so both methods must change together.
        dest.writeInt(this.totalExp);
        dest.writeInt(this.totalPoint);
    }

    public UserMissionData() {
    }

    protected UserMissionData(Parcel in) {
        this.totalExp = in.readInt();
        this.totalPoint = in.readInt();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<UserMissionData> CREATOR = new Parcelable.Creator<UserMissionData>() {
        @Override
        public UserMissionData createFromParcel(Parcel source) {
            return new UserMissionData(source);
        }

        @Override
        public UserMissionData[] newArray(int size) {
            return new UserMissionData[size];
        }
    };

    /**
     * Neither writeToParcel nor the Parcel constructor includes these two fields, so after a
     * Parcel round trip they read 0.
     */
    private int todayExperience;
    private int totalExperience;

    public int getTodayExperience() {
        return todayExperience;
    }

    public void setTodayExperience(int todayExperience) {
        this.todayExperience = todayExperience;
    }

    public int getTotalExperience() {
        return totalExperience;
    }

    public void setTotalExperience(int totalExperience) {
        this.totalExperience = totalExperience;
    }
}
