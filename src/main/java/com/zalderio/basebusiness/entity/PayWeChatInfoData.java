/*
 * A Parcelable type for the WeChat Pay order reply that carries no state, so parcelling writes and
 * reads no values.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

/**
 * WeChat Pay order info (PayApi.payByWeChat). No field of it is read by the app yet.
 */
public class PayWeChatInfoData implements BaseData {

    public PayWeChatInfoData() {
    }

    protected PayWeChatInfoData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing to match the empty Parcel constructor. A field added later must be written
     * here and read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<PayWeChatInfoData> CREATOR = new Parcelable.Creator<PayWeChatInfoData>() {
        @Override
        public PayWeChatInfoData createFromParcel(Parcel source) {
            return new PayWeChatInfoData(source);
        }

        @Override
        public PayWeChatInfoData[] newArray(int size) {
            return new PayWeChatInfoData[size];
        }
    };
}
