/*
 * Holds one tag's id, its name and two colour strings, one for text and one for background, as a
 * Parcelable. The fields are parcelled in declaration order (text colour, id, name, background
 * colour) and read back in that order by the Parcel constructor.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

public class TagDtoModel implements BaseData {

    /**
     * Kept as a plain string; nothing here parses or checks the colour.
     */
    private String tagTextColor;
    private long tagId;
    private String tagName;
    private String tagBaColor;

    public String getTagTextColor() {
        return tagTextColor;
    }

    public void setTagTextColor(String tagTextColor) {
        this.tagTextColor = tagTextColor;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public TagDtoModel() {
    }

    public String getTagBaColor() {
        return tagBaColor;
    }

    public void setTagBaColor(String tagBaColor) {
        this.tagBaColor = tagBaColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tagTextColor);
        // The long sits between two strings, so the Parcel constructor must read it with readLong
        // at exactly this position.
        dest.writeLong(this.tagId);
        dest.writeString(this.tagName);
        dest.writeString(this.tagBaColor);
    }

    protected TagDtoModel(Parcel in) {
        this.tagTextColor = in.readString();
        this.tagId = in.readLong();
        this.tagName = in.readString();
        this.tagBaColor = in.readString();
    }

    public static final Parcelable.Creator<TagDtoModel> CREATOR = new Parcelable.Creator<TagDtoModel>() {
        @Override
        public TagDtoModel createFromParcel(Parcel source) {
            return new TagDtoModel(source);
        }

        @Override
        public TagDtoModel[] newArray(int size) {
            return new TagDtoModel[size];
        }
    };
}
