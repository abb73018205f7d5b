/*
 * A stateless Parcelable carrier for the share-count reply, so a parcel round trip yields a fresh
 * empty instance.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

/**
 * Reply of a share being counted (AppApi.shareArticle). No field of it is read by the app yet.
 */
public class ArticleShareData implements BaseData {

    public ArticleShareData() {
    }

    protected ArticleShareData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and the Parcel constructor reads nothing. A field added later must be
     * written here and read there in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<ArticleShareData> CREATOR = new Parcelable.Creator<ArticleShareData>() {
        @Override
        public ArticleShareData createFromParcel(Parcel source) {
            return new ArticleShareData(source);
        }

        @Override
        public ArticleShareData[] newArray(int size) {
            return new ArticleShareData[size];
        }
    };
}
