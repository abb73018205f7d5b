/*
 * A Parcelable carrier for a member's behaviour-count reply that holds no state, so parcelling
 * moves no values at all.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

/**
 * A member's behaviour counts on a component (BehaviorApi.getMemberBehaviorCount). No field of it is read by the app yet.
 */
public class ComponentBehaviorCount implements BaseData {

    public ComponentBehaviorCount() {
    }

    protected ComponentBehaviorCount(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing to match the Parcel constructor, which reads nothing. Any new field needs a
     * write here and a read there, in the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<ComponentBehaviorCount> CREATOR = new Parcelable.Creator<ComponentBehaviorCount>() {
        @Override
        public ComponentBehaviorCount createFromParcel(Parcel source) {
            return new ComponentBehaviorCount(source);
        }

        @Override
        public ComponentBehaviorCount[] newArray(int size) {
            return new ComponentBehaviorCount[size];
        }
    };
}
