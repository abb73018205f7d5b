/*
 * A Parcelable holder of one completed-mission count, carried between components as a single int.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

/**
 * Number of missions the member has completed (MissionApi.countCompleteMission).
 */
public class CompleteMissionCountModel implements BaseData {
    /**
     * Defaults to 0, and the class has no setter.
     */
    private int count;

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single int is the only value the Parcel constructor reads back, so the two methods
        // must change together.
        dest.writeInt(this.count);
    }

    public CompleteMissionCountModel() {
    }

    protected CompleteMissionCountModel(Parcel in) {
        // Reads back the int that writeToParcel wrote, so a count of 7 returns as 7.
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<CompleteMissionCountModel> CREATOR = new Parcelable.Creator<CompleteMissionCountModel>() {
        @Override
        public CompleteMissionCountModel createFromParcel(Parcel source) {
            return new CompleteMissionCountModel(source);
        }

        @Override
        public CompleteMissionCountModel[] newArray(int size) {
            return new CompleteMissionCountModel[size];
        }
    };
}
