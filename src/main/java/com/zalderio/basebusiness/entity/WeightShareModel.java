/*
 * Holds a member id, a count of consecutive days, two float differences, an experience value, a
 * member-count description and a list of avatar strings. It carries them between Android
 * components via Parcel in one fixed field order.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

import java.util.List;

public class WeightShareModel implements BaseData {

    private int continuousDays;
    private float diffBfp;
    private float diffWt;
    private int exp;
    private String memberCountDesc;
    private long memberId;
    /**
     * The setter and getter pass the same list reference, so a change made to the list through
     * either side shows up in the model.
     */
    private List<String> memberAvatar;

    public int getContinuousDays() {
        return continuousDays;
    }

    public void setContinuousDays(int continuousDays) {
        this.continuousDays = continuousDays;
    }

    public float getDiffBfp() {
        return diffBfp;
    }

    public void setDiffBfp(float diffBfp) {
        this.diffBfp = diffBfp;
    }

    public float getDiffWt() {
        return diffWt;
    }

    public void setDiffWt(float diffWt) {
        this.diffWt = diffWt;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public String getMemberCountDesc() {
        return memberCountDesc;
    }

    public void setMemberCountDesc(String memberCountDesc) {
        this.memberCountDesc = memberCountDesc;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public List<String> getMemberAvatar() {
        return memberAvatar;
    }

    public void setMemberAvatar(List<String> memberAvatar) {
        this.memberAvatar = memberAvatar;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.continuousDays);
        dest.writeFloat(this.diffBfp);
        dest.writeFloat(this.diffWt);
        dest.writeInt(this.exp);
        dest.writeString(this.memberCountDesc);
        dest.writeLong(this.memberId);
        // writeStringList writes a null list as length -1 and createStringArrayList turns that
        // back into null, so a null list stays null. Any other list comes back as a new ArrayList.
        dest.writeStringList(this.memberAvatar);
    }

    public WeightShareModel() {
    }

    /**
     * Reads ints, floats, a string, a long and a string list in exactly the order writeToParcel
     * writes them. A new field must go into both methods at the same position.
     */
    protected WeightShareModel(Parcel in) {
        this.continuousDays = in.readInt();
        this.diffBfp = in.readFloat();
        this.diffWt = in.readFloat();
        this.exp = in.readInt();
        this.memberCountDesc = in.readString();
        this.memberId = in.readLong();
        this.memberAvatar = in.createStringArrayList();
    }

    /**
     * Android uses this static CREATOR to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<WeightShareModel> CREATOR = new Parcelable.Creator<WeightShareModel>() {
        @Override
        public WeightShareModel createFromParcel(Parcel source) {
            return new WeightShareModel(source);
        }

        @Override
        public WeightShareModel[] newArray(int size) {
            return new WeightShareModel[size];
        }
    };
}
