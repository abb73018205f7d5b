package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

/**
 * Token or login reply of the shop service (PraiseApi). No field of it is read by the app yet.
 */
public class YouZanData implements BaseData {

    public YouZanData() {
    }

    protected YouZanData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<YouZanData> CREATOR = new Parcelable.Creator<YouZanData>() {
        @Override
        public YouZanData createFromParcel(Parcel source) {
            return new YouZanData(source);
        }

        @Override
        public YouZanData[] newArray(int size) {
            return new YouZanData[size];
        }
    };
}
