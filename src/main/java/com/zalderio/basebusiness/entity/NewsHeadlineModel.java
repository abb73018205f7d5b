/*
 * A stateless Parcelable carrier for one column headline, so each parcel round trip returns an
 * empty instance.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

/**
 * A headline of an information column (ComponentApi.getTopNewsByColumn). No field of it is read by the app yet.
 */
public class NewsHeadlineModel implements BaseData {

    public NewsHeadlineModel() {
    }

    protected NewsHeadlineModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing because there are no fields. The Parcel constructor reads nothing in turn,
     * and any added field needs a write here and a read there in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<NewsHeadlineModel> CREATOR = new Parcelable.Creator<NewsHeadlineModel>() {
        @Override
        public NewsHeadlineModel createFromParcel(Parcel source) {
            return new NewsHeadlineModel(source);
        }

        @Override
        public NewsHeadlineModel[] newArray(int size) {
            return new NewsHeadlineModel[size];
        }
    };
}
