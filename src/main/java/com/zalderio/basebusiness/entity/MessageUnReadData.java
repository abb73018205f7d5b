/*
 * Carries whether new messages exist and how many are unread; Gson can fill it from JSON, and it
 * is copied through parcels.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;
import com.google.gson.annotations.SerializedName;

/**
 * Description:未读消息数
 */
public class MessageUnReadData implements BaseData {
    /**
     * The annotation pins the JSON key to isExistNew so Gson maps it to this field under any
     * naming policy, while the accessors use the isExistNew and setExistNew bean names.
     */
    @SerializedName("isExistNew")
    private boolean isExistNew;
    private int unReadNum;

    public boolean isExistNew() {
        return isExistNew;
    }

    public void setExistNew(boolean isExistNew) {
        this.isExistNew = isExistNew;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as a byte, 1 or 0, before the int count, and the constructor reads
        // any non-zero byte as true.
        dest.writeByte(this.isExistNew ? (byte) 1 : (byte) 0);
        dest.writeInt(this.unReadNum);
    }

    public MessageUnReadData() {
    }

    protected MessageUnReadData(Parcel in) {
        this.isExistNew = in.readByte() != 0;
        this.unReadNum = in.readInt();
    }

    public static final Parcelable.Creator<MessageUnReadData> CREATOR = new Parcelable.Creator<MessageUnReadData>() {
        @Override
        public MessageUnReadData createFromParcel(Parcel source) {
            return new MessageUnReadData(source);
        }

        @Override
        public MessageUnReadData[] newArray(int size) {
            return new MessageUnReadData[size];
        }
    };
}
