package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

/**
 * One detail entry of a quota row (QuotaItemData.detail). No field of it is read by the app yet.
 */
public class QuotaDetailData implements BaseData {

    public QuotaDetailData() {
    }

    protected QuotaDetailData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<QuotaDetailData> CREATOR = new Parcelable.Creator<QuotaDetailData>() {
        @Override
        public QuotaDetailData createFromParcel(Parcel source) {
            return new QuotaDetailData(source);
        }

        @Override
        public QuotaDetailData[] newArray(int size) {
            return new QuotaDetailData[size];
        }
    };
}
