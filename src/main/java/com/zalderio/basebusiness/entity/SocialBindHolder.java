/*
 * Groups a mobile string with a list of SocialBindModel account bindings. Parcelling writes the
 * mobile first and then the list, each element through SocialBindModel's own writeToParcel. The
 * Parcel constructor reads them back in the same order, rebuilding the list with
 * SocialBindModel.CREATOR.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

import java.util.List;

public class SocialBindHolder implements BaseData {

    private String mobile;
    /**
     * A null list round-trips through the Parcel as null, not as an empty list.
     */
    private List<SocialBindModel> authBinds ;


    public List<SocialBindModel> getAuthBinds() {
        return authBinds;
    }

    public void setAuthBinds(List<SocialBindModel> authBinds) {
        this.authBinds = authBinds;
    }

    public SocialBindHolder() {
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mobile);
        // writeTypedList writes a count and then each element's fields without class names, so the
        // reader must supply the element type's CREATOR.
        dest.writeTypedList(this.authBinds);
    }

    protected SocialBindHolder(Parcel in) {
        this.mobile = in.readString();
        this.authBinds = in.createTypedArrayList(SocialBindModel.CREATOR);
    }

    public static final Parcelable.Creator<SocialBindHolder> CREATOR = new Parcelable.Creator<SocialBindHolder>() {
        @Override
        public SocialBindHolder createFromParcel(Parcel source) {
            return new SocialBindHolder(source);
        }

        @Override
        public SocialBindHolder[] newArray(int size) {
            return new SocialBindHolder[size];
        }
    };
}
