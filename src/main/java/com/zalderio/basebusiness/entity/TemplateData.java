/*
 * An empty Parcelable entity with no fields, so writing it to a Parcel writes nothing and reading
 * it back reads nothing.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

/**
 * Share templates of a label (AppApi.listShareTemplate). No field of it is read by the app yet.
 */
public class TemplateData implements BaseData {

    public TemplateData() {
    }

    /**
     * Reads nothing; any field added later must be read here in the same order writeToParcel
     * writes it.
     */
    protected TemplateData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances, which go through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<TemplateData> CREATOR = new Parcelable.Creator<TemplateData>() {
        @Override
        public TemplateData createFromParcel(Parcel source) {
            return new TemplateData(source);
        }

        @Override
        public TemplateData[] newArray(int size) {
            return new TemplateData[size];
        }
    };
}
