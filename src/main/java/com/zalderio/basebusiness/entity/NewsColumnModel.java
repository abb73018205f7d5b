/*
 * A Parcelable type for an information column that holds no fields, so parcelling carries no
 * values across.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

/**
 * An information column (ComponentApi.getInformationColumns). No field of it is read by the app yet.
 */
public class NewsColumnModel implements BaseData {

    public NewsColumnModel() {
    }

    protected NewsColumnModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, to mirror the Parcel constructor, which reads nothing. New fields must be
     * added to both methods in matching order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<NewsColumnModel> CREATOR = new Parcelable.Creator<NewsColumnModel>() {
        @Override
        public NewsColumnModel createFromParcel(Parcel source) {
            return new NewsColumnModel(source);
        }

        @Override
        public NewsColumnModel[] newArray(int size) {
            return new NewsColumnModel[size];
        }
    };
}
