/*
 * Holds a rank number and an experience value (ownRankNo, ownExp), a championAvatar string and a
 * desc string, and carries them across an Android Parcel. writeToParcel writes the two ints and
 * then the two strings. The protected Parcel constructor, called from CREATOR, reads them back in
 * the same order.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

public class HistoryRankData implements BaseData {

    private int ownRankNo;
    private int ownExp;
    private String championAvatar;
    private String desc;

    public int getOwnRankNo() {
        return ownRankNo;
    }

    public void setOwnRankNo(int ownRankNo) {
        this.ownRankNo = ownRankNo;
    }

    public int getOwnExp() {
        return ownExp;
    }

    public void setOwnExp(int ownExp) {
        this.ownExp = ownExp;
    }

    public String getChampionAvatar() {
        return championAvatar;
    }

    public void setChampionAvatar(String championAvatar) {
        this.championAvatar = championAvatar;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep the two ints ahead of the two strings on both sides. If one side were reordered,
     * readInt would meet string data and every later field would be misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ownRankNo);
        dest.writeInt(this.ownExp);
        dest.writeString(this.championAvatar);
        dest.writeString(this.desc);
    }

    public HistoryRankData() {
    }

    protected HistoryRankData(Parcel in) {
        this.ownRankNo = in.readInt();
        this.ownExp = in.readInt();
        this.championAvatar = in.readString();
        this.desc = in.readString();
    }

    /**
     * newArray returns an array of the given size with every slot null; createFromParcel makes
     * each element from its own Parcel data.
     */
    public static final Parcelable.Creator<HistoryRankData> CREATOR = new Parcelable.Creator<HistoryRankData>() {
        @Override
        public HistoryRankData createFromParcel(Parcel source) {
            return new HistoryRankData(source);
        }

        @Override
        public HistoryRankData[] newArray(int size) {
            return new HistoryRankData[size];
        }
    };
}
