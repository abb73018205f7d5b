/*
 * Holds a video's play, praise and comment counts, total play time, playback position and playing
 * flag. Display strings for the play count, praise count and play time are built lazily from the
 * numbers through NumberFormatUtils and cached. The matching setter drops the cache so that the
 * next getter rebuilds it. praised has no setter; it follows setPraiseStatus or the Parcel. All
 * fields, caches included, travel through Parcel in one fixed order.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.common.basecomponent.entity.BaseData;
import com.common.basecomponent.util.NumberFormatUtils;

/**
 * 视频信息Model【播放量，评论】
 */

public class VideoInfoModel implements BaseData {

    private int commentNum;
    private int playNum;
    /**
     * Cached display text: null or empty means it has not been built yet, and the matching setter
     * resets it to null.
     */
    private String playNumString;
    private String praiseNumString;
    private int currentPosition;

    /**
     * A plain flag set by callers; nothing in this class changes it apart from the Parcel
     * constructor.
     */
    private boolean playing;
    private boolean praised;

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPraised() {
        return praised;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getPlayNum() {
        return playNum;
    }

    public String getPlayNumString() {
        if (TextUtils.isEmpty(playNumString)){
            // Built from NumberFormatUtils.formatCount of playNum with the 次播放 suffix, then
            // reused until setPlayNum.
            playNumString = String.format("%s次播放", NumberFormatUtils.formatCount(playNum));
        }
        return playNumString;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
        playNumString = null;
    }

    public String getPraiseNumString() {
        // Built on first use after setPraiseNum and reused until the next setPraiseNum.
        if (TextUtils.isEmpty(praiseNumString)){
            praiseNumString = NumberFormatUtils.formatCount(praiseNum);
        }
        return praiseNumString;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
        praiseNumString = null;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
        // Only a status of exactly 1 counts as praised; 0 or any other value clears praised.
        this.praised = praiseStatus == 1;
    }

    public int reversalPraised() {
        // Returns the opposite status, 0 when praised and 1 otherwise, without changing praised or
        // praiseStatus.
        return isPraised() ? 0 : 1;
    }

    private int praiseNum;
    private int praiseStatus;

    public int getTotalPlayTime() {
        return totalPlayTime;
    }

    public void setTotalPlayTime(int totalPlayTime) {
        this.totalPlayTime = totalPlayTime;
        totalPlayTimeString = null;
    }

    private int totalPlayTime;
    private String totalPlayTimeString;

    public String getTotalPlayTimeFormat() {
        // Uses the same lazy cache as the counts: formatted once, then cleared by
        // setTotalPlayTime.
        if (TextUtils.isEmpty(totalPlayTimeString)){
            totalPlayTimeString = NumberFormatUtils.formatDuration(totalPlayTime);
        }
        return totalPlayTimeString;
    }

    public VideoInfoModel() {
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.commentNum);
        dest.writeInt(this.playNum);
        dest.writeInt(this.praiseNum);
        dest.writeInt(this.praiseStatus);
        dest.writeInt(this.totalPlayTime);
        // The cached strings are parceled too, so a restored object shows the same text without
        // reformatting. A null cache arrives as null and is rebuilt on the next get.
        dest.writeString(this.playNumString);
        dest.writeString(this.totalPlayTimeString);
        dest.writeString(this.praiseNumString);
        dest.writeInt(this.currentPosition);
        // Each boolean goes as one byte, 1 for true, and the constructor treats any non-zero byte
        // as true.
        dest.writeByte(this.playing ? (byte) 1 : (byte) 0);
        dest.writeByte(this.praised ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read the same types in the same order as writeToParcel: five ints, three strings, an
     * int, then two bytes. praised is taken from its own byte, not rederived from praiseStatus.
     */
    protected VideoInfoModel(Parcel in) {
        this.commentNum = in.readInt();
        this.playNum = in.readInt();
        this.praiseNum = in.readInt();
        this.praiseStatus = in.readInt();
        this.totalPlayTime = in.readInt();
        this.playNumString = in.readString();
        this.totalPlayTimeString = in.readString();
        this.praiseNumString = in.readString();
        this.currentPosition = in.readInt();
        this.playing = in.readByte() != 0;
        this.praised = in.readByte() != 0;
    }

    public static final Parcelable.Creator<VideoInfoModel> CREATOR = new Parcelable.Creator<VideoInfoModel>() {
        @Override
        public VideoInfoModel createFromParcel(Parcel source) {
            return new VideoInfoModel(source);
        }

        @Override
        public VideoInfoModel[] newArray(int size) {
            return new VideoInfoModel[size];
        }
    };
}
