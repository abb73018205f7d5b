/*
 * Wraps a single int, redStatus, so it can be passed through an Android Parcel. writeToParcel
 * writes it as one int, and the Parcel constructor, called from CREATOR, reads it back.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

public class GetScoreStatusModel implements BaseData {

    /**
     * Stays 0 when the no-argument constructor is used and no setter is called.
     */
    private int redStatus;

    public int getRedStatus() {
        return redStatus;
    }

    public void setRedStatus(int redStatus) {
        this.redStatus = redStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.redStatus);
    }

    public GetScoreStatusModel() {
    }

    protected GetScoreStatusModel(Parcel in) {
        this.redStatus = in.readInt();
    }

    public static final Parcelable.Creator<GetScoreStatusModel> CREATOR = new Parcelable.Creator<GetScoreStatusModel>() {
        @Override
        public GetScoreStatusModel createFromParcel(Parcel source) {
            return new GetScoreStatusModel(source);
        }

        @Override
        public GetScoreStatusModel[] newArray(int size) {
            return new GetScoreStatusModel[size];
        }
    };
}
