/*
 * Wraps a single int count of friend requests so it can travel through a Parcel, with
 * writeToParcel, the Parcel constructor and CREATOR carrying just that one value.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

public class RequestFriendsCountModel implements BaseData {

    /**
     * Defaults to 0 when never set.
     */
    private int requestFriendAmount;

    public int getRequestFriendAmount() {
        return requestFriendAmount;
    }

    public void setRequestFriendAmount(int requestFriendAmount) {
        this.requestFriendAmount = requestFriendAmount;
    }

    public RequestFriendsCountModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value in the Parcel, read back by the protected constructor with readInt.
        dest.writeInt(this.requestFriendAmount);
    }

    protected RequestFriendsCountModel(Parcel in) {
        this.requestFriendAmount = in.readInt();
    }

    public static final Parcelable.Creator<RequestFriendsCountModel> CREATOR = new Parcelable.Creator<RequestFriendsCountModel>() {
        @Override
        public RequestFriendsCountModel createFromParcel(Parcel source) {
            return new RequestFriendsCountModel(source);
        }

        @Override
        public RequestFriendsCountModel[] newArray(int size) {
            return new RequestFriendsCountModel[size];
        }
    };
}
