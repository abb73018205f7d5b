/*
 * Pairs a tag id and name with a list of TagDtoModel sale-type entries. Parcelling writes the id,
 * the name and then the list, and the Parcel constructor reads them back in that order, rebuilding
 * the list with TagDtoModel.CREATOR.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

import java.util.List;

public class TabTagModel implements BaseData {

    /**
     * A long, so it is written with writeLong and read with readLong; reading it with readInt
     * would misalign every later read.
     */
    private long tagId;
    private String tagName;
    private List<TagDtoModel> saleTypeList ;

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

    public TabTagModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.tagId);
        dest.writeString(this.tagName);
        // A null list round-trips as null, and an empty one as an empty list.
        dest.writeTypedList(this.saleTypeList);
    }

    protected TabTagModel(Parcel in) {
        this.tagId = in.readLong();
        this.tagName = in.readString();
        this.saleTypeList = in.createTypedArrayList(TagDtoModel.CREATOR);
    }

    public static final Parcelable.Creator<TabTagModel> CREATOR = new Parcelable.Creator<TabTagModel>() {
        @Override
        public TabTagModel createFromParcel(Parcel source) {
            return new TabTagModel(source);
        }

        @Override
        public TabTagModel[] newArray(int size) {
            return new TabTagModel[size];
        }
    };

    public List<TagDtoModel> getSaleTypeList() {
        return saleTypeList;
    }

    public void setSaleTypeList(List<TagDtoModel> saleTypeList) {
        this.saleTypeList = saleTypeList;
    }
}
