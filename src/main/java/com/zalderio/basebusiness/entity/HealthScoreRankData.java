/*
 * A Parcelable carrier for the health-score rank reply that holds no fields, so each parcel round
 * trip produces an empty object.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

/**
 * Where a health score ranks (HealthScalesApi.getHealthScoreRank). No field of it is read by the app yet.
 */
public class HealthScoreRankData implements BaseData {

    public HealthScoreRankData() {
    }

    protected HealthScoreRankData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing because there are no fields. Any field added later needs a matching read, in
     * the same order, in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<HealthScoreRankData> CREATOR = new Parcelable.Creator<HealthScoreRankData>() {
        @Override
        public HealthScoreRankData createFromParcel(Parcel source) {
            return new HealthScoreRankData(source);
        }

        @Override
        public HealthScoreRankData[] newArray(int size) {
            return new HealthScoreRankData[size];
        }
    };
}
