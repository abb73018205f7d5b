package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

/**
 * A pain point found by keyword (SearchApi.searchPainByKeyword). No field of it is read by the app yet.
 */
public class PainData implements BaseData {

    public PainData() {
    }

    protected PainData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<PainData> CREATOR = new Parcelable.Creator<PainData>() {
        @Override
        public PainData createFromParcel(Parcel source) {
            return new PainData(source);
        }

        @Override
        public PainData[] newArray(int size) {
            return new PainData[size];
        }
    };
}
