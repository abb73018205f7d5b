/*
 * Holds one hot search keyword with its numeric id and type, and copies it across Android parcels,
 * where writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

public class HotWordBean implements BaseData {

    private String keyword;
    private long wordId;
    private int keywordType;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getWordId() {
        return wordId;
    }

    public void setWordId(long wordId) {
        this.wordId = wordId;
    }

    public HotWordBean() {
    }

    public int getKeywordType() {
        return keywordType;
    }

    public void setKeywordType(int keywordType) {
        this.keywordType = keywordType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes keyword, wordId and keywordType in this order, and the Parcel constructor reads
        // them back in the same sequence, so adding or reordering a field means changing both.
        dest.writeString(this.keyword);
        dest.writeLong(this.wordId);
        dest.writeInt(this.keywordType);
    }

    protected HotWordBean(Parcel in) {
        this.keyword = in.readString();
        this.wordId = in.readLong();
        this.keywordType = in.readInt();
    }

    /**
     * The platform looks this field up by name to rebuild instances, and arrays of them, from a
     * parcel.
     */
    public static final Parcelable.Creator<HotWordBean> CREATOR = new Parcelable.Creator<HotWordBean>() {
        @Override
        public HotWordBean createFromParcel(Parcel source) {
            return new HotWordBean(source);
        }

        @Override
        public HotWordBean[] newArray(int size) {
            return new HotWordBean[size];
        }
    };
}
