/*
 * A Parcelable day bucket that pairs one long time value with that day's weighing records, so a
 * whole day can be handed between screens in one parcel.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * One day's group of weighings: the day's time and its records, newest first.
 */
public class HealthScalesStatData implements BaseData {

    private long dataTime;
    /**
     * May be null, and the parcel keeps null distinct from an empty list.
     */
    private List<HealthScalesData> dataList;

    public HealthScalesStatData() {
    }

    public long getDataTime() {
        return dataTime;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    public List<HealthScalesData> getDataList() {
        return dataList;
    }

    public void setDataList(List<HealthScalesData> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long goes first and the list second, the same order the Parcel constructor reads
        // them. writeTypedList marks a null list with -1, so it comes back null rather than empty.
        dest.writeLong(this.dataTime);
        dest.writeTypedList(this.dataList);
    }

    protected HealthScalesStatData(Parcel in) {
        this.dataTime = in.readLong();
        // An ArrayList, so the trend screen can remove entries from it.
        this.dataList = in.createTypedArrayList(HealthScalesData.CREATOR);
    }

    public static final Parcelable.Creator<HealthScalesStatData> CREATOR = new Parcelable.Creator<HealthScalesStatData>() {
        @Override
        public HealthScalesStatData createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which rebuilds each record through
            // HealthScalesData.CREATOR.
            return new HealthScalesStatData(source);
        }

        @Override
        public HealthScalesStatData[] newArray(int size) {
            return new HealthScalesStatData[size];
        }
    };
}
