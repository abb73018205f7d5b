/*
 * A stateless Parcelable for a component's goods info, so every instance rebuilt from a parcel
 * starts empty.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

/**
 * Goods info of a component (ComponentModel.goodsInfo). No field of it is read by the app yet.
 */
public class GoodsInfoModel implements BaseData {

    public GoodsInfoModel() {
    }

    protected GoodsInfoModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing because there are no fields. The Parcel constructor reads nothing, which
     * keeps the two sides in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<GoodsInfoModel> CREATOR = new Parcelable.Creator<GoodsInfoModel>() {
        @Override
        public GoodsInfoModel createFromParcel(Parcel source) {
            return new GoodsInfoModel(source);
        }

        @Override
        public GoodsInfoModel[] newArray(int size) {
            return new GoodsInfoModel[size];
        }
    };
}
