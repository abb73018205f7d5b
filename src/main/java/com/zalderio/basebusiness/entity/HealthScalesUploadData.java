/*
 * A Parcelable type for one uploaded weighing that carries no state, so parcelling it writes and
 * reads zero bytes of fields.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

/**
 * One weighing as uploaded; HealthScalesApi.uploadHealthScales sends its fields. No field of it is read by the app yet.
 */
public class HealthScalesUploadData implements BaseData {

    public HealthScalesUploadData() {
    }

    protected HealthScalesUploadData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing to match the empty Parcel constructor. A new field must be written here and
     * read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<HealthScalesUploadData> CREATOR = new Parcelable.Creator<HealthScalesUploadData>() {
        @Override
        public HealthScalesUploadData createFromParcel(Parcel source) {
            return new HealthScalesUploadData(source);
        }

        @Override
        public HealthScalesUploadData[] newArray(int size) {
            return new HealthScalesUploadData[size];
        }
    };
}
