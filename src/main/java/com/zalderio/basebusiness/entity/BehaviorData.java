package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

/**
 * The current user's behaviour on a component (BehaviorApi.getBehaviorStatus). No field of it is read by the app yet.
 */
public class BehaviorData implements BaseData {

    public BehaviorData() {
    }

    protected BehaviorData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<BehaviorData> CREATOR = new Parcelable.Creator<BehaviorData>() {
        @Override
        public BehaviorData createFromParcel(Parcel source) {
            return new BehaviorData(source);
        }

        @Override
        public BehaviorData[] newArray(int size) {
            return new BehaviorData[size];
        }
    };
}
