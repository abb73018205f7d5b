/*
 * Holds two integer values, kaNumber and todayKaStatus, and carries them across Android Parcel
 * boundaries. writeToParcel writes them as two ints, and the Parcel constructor, which CREATOR
 * calls, reads them back in the same order.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

public class DakaStatusModel implements BaseData {

    private int kaNumber;
    private int todayKaStatus;

    public int getKaNumber() {
        return kaNumber;
    }

    public void setKaNumber(int kaNumber) {
        this.kaNumber = kaNumber;
    }

    public int getTodayKaStatus() {
        return todayKaStatus;
    }

    public void setTodayKaStatus(int todayKaStatus) {
        this.todayKaStatus = todayKaStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the protected Parcel constructor. If one side swapped the
     * two writes, kaNumber and todayKaStatus would be silently exchanged on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.kaNumber);
        dest.writeInt(this.todayKaStatus);
    }

    public DakaStatusModel() {
    }

    protected DakaStatusModel(Parcel in) {
        this.kaNumber = in.readInt();
        this.todayKaStatus = in.readInt();
    }

    public static final Parcelable.Creator<DakaStatusModel> CREATOR = new Parcelable.Creator<DakaStatusModel>() {
        @Override
        public DakaStatusModel createFromParcel(Parcel source) {
            return new DakaStatusModel(source);
        }

        @Override
        public DakaStatusModel[] newArray(int size) {
            return new DakaStatusModel[size];
        }
    };
}
