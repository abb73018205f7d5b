/*
 * A Parcelable holding no state: writeToParcel writes nothing, and the Parcel constructor reads
 * nothing.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

/**
 * Reply of a file upload (UploadApi.uploadFileSync). No field of it is read by the app yet.
 */
public class UploadFileResponseData implements BaseData {

    public UploadFileResponseData() {
    }

    /**
     * Consumes nothing from in. A field added later needs a matching read here in the order
     * writeToParcel writes it.
     */
    protected UploadFileResponseData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * The CREATOR field that Android's Parcelable mechanism needs to rebuild this type.
     */
    public static final Parcelable.Creator<UploadFileResponseData> CREATOR = new Parcelable.Creator<UploadFileResponseData>() {
        @Override
        public UploadFileResponseData createFromParcel(Parcel source) {
            return new UploadFileResponseData(source);
        }

        @Override
        public UploadFileResponseData[] newArray(int size) {
            return new UploadFileResponseData[size];
        }
    };
}
