/*
 * A stateless Parcelable for one mission group, so an instance rebuilt from a parcel has nothing
 * to restore.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

/**
 * A group of missions (MissionApi.getMissionGroups). No field of it is read by the app yet.
 */
public class MissionGroupModel implements BaseData {

    public MissionGroupModel() {
    }

    protected MissionGroupModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and the Parcel constructor reads nothing. A new field must be written and
     * read in the same order on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<MissionGroupModel> CREATOR = new Parcelable.Creator<MissionGroupModel>() {
        @Override
        public MissionGroupModel createFromParcel(Parcel source) {
            return new MissionGroupModel(source);
        }

        @Override
        public MissionGroupModel[] newArray(int size) {
            return new MissionGroupModel[size];
        }
    };
}
