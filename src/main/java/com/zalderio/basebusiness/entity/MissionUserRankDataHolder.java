/*
 * Pairs the current user's own leaderboard entry with the full ranked list, and copies both
 * through parcels.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

import java.util.List;

/**
 * Description:排行榜
 */
public class MissionUserRankDataHolder implements BaseData{

    private MissionUserRankData mine;
    private List<MissionUserRankData> rankList;

    public MissionUserRankData getMine() {
        return mine;
    }

    public void setMine(MissionUserRankData mine) {
        this.mine = mine;
    }

    /**
     * Returns the held list directly, not a copy.
     */
    public List<MissionUserRankData> getRankList() {
        return rankList;
    }

    public void setRankList(List<MissionUserRankData> rankList) {
        this.rankList = rankList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mine is written with its class name, so it may be null; rankList is written as a typed
        // list without class names, and the constructor rebuilds it through
        // MissionUserRankData.CREATOR, giving null if the list was written as null.
        dest.writeParcelable(this.mine, flags);
        dest.writeTypedList(this.rankList);
    }

    public MissionUserRankDataHolder() {
    }

    protected MissionUserRankDataHolder(Parcel in) {
        this.mine = in.readParcelable(MissionUserRankData.class.getClassLoader());
        this.rankList = in.createTypedArrayList(MissionUserRankData.CREATOR);
    }

    public static final Parcelable.Creator<MissionUserRankDataHolder> CREATOR = new Parcelable.Creator<MissionUserRankDataHolder>() {
        @Override
        public MissionUserRankDataHolder createFromParcel(Parcel source) {
            return new MissionUserRankDataHolder(source);
        }

        @Override
        public MissionUserRankDataHolder[] newArray(int size) {
            return new MissionUserRankDataHolder[size];
        }
    };
}
