/*
 * Describes one mission task: id, names, background image, completion status, experience, a jump
 * type from MissionJumpType, text lines and a share type, all copied through parcels.
 * completeStatus is meant to hold DONE or UNFINISHED, though nothing in the class checks it.
 * writeToParcel and the Parcel constructor handle the eleven fields in one fixed order, which must
 * stay identical on both sides.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

import java.util.List;

public class MissionTaskModel implements BaseData {


    /**
     * Values for completeStatus; a new object starts at 0, which equals UNFINISHED.
     */
    public static final int DONE = 1;
    public static final int UNFINISHED = 0;

    /**
     * 任务跳转类型
     */
    public static class MissionJumpType {
        /**
         * Values stored in missionJumpType; the default 0 matches none of them.
         */
        public static final int TASK_READ_ARTICLE = 1;//阅读文章
        public static final int TASK_INTELIGINCE_DEVICE = 2;//智能设备
        public static final int TASK_BUY = 3;//购买设备
        public static final int TASK_COMPLETE_INFO = 4;//完善信息
        public static final int TASK_RANK = 5;//排行榜
        public static final int TASK_CARE_FAMILY = 6;//关注亲友
    }

    private long missionId;
    private String missionSubname;
    private String bgImg;
    private int completeStatus;
    private int exp;
    private String missionDetail;
    private String missionName;
    private String missionOtherInfo;
    private int missionJumpType;
    /**
     * May be null; it is written as a string list and rebuilt as a new ArrayList on read, or null
     * when it was written as null.
     */
    private List<String> textInfoList;
    private int shareType;

    /**
     * 是否可分享:0 不可分享，任务没完成;1 可分享，任务完成; 2 展示分享到朋友圈
     * @return
     */
    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public long getMissionId() {
        return missionId;
    }

    public void setMissionId(long missionId) {
        this.missionId = missionId;
    }

    /**
     * 子标题
     * @return
     */
    public String getMissionSubname() {
        return missionSubname;
    }

    public void setMissionSubname(String missionSubname) {
        this.missionSubname = missionSubname;
    }

    public int getMissionJumpType() {
        return missionJumpType;
    }

    public void setMissionJumpType(int missionJumpType) {
        this.missionJumpType = missionJumpType;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public int getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(int completeStatus) {
        this.completeStatus = completeStatus;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public String getMissionDetail() {
        return missionDetail;
    }

    public void setMissionDetail(String missionDetail) {
        this.missionDetail = missionDetail;
    }

    public String getMissionName() {
        return missionName;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    /**
     * Leaves every field at its default: null strings and list and zero numbers, so completeStatus
     * reads as UNFINISHED.
     */
    public MissionTaskModel() {
    }

    /**
     * 其他信息（根据任务，存的内容不同，可能是地址信息，也可能是导航按钮，也可能是不同情况下的提示语）
     * @return
     */
    public String getMissionOtherInfo() {
        return missionOtherInfo;
    }

    public void setMissionOtherInfo(String missionOtherInfo) {
        this.missionOtherInfo = missionOtherInfo;
    }

    /**
     * Returns the held list itself, so a caller that changes it also changes this object.
     */
    public List<String> getTextInfoList() {
        return textInfoList;
    }

    public void setTextInfoList(List<String> textInfoList) {
        this.textInfoList = textInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.missionId);
        dest.writeString(this.missionSubname);
        dest.writeString(this.bgImg);
        dest.writeInt(this.completeStatus);
        dest.writeInt(this.exp);
        dest.writeString(this.missionDetail);
        dest.writeString(this.missionName);
        dest.writeString(this.missionOtherInfo);
        dest.writeInt(this.missionJumpType);
        // The string list carries its own length or a null marker, so shareType after it is read
        // correctly only while both sides keep this position.
        dest.writeStringList(this.textInfoList);
        dest.writeInt(this.shareType);
    }

    protected MissionTaskModel(Parcel in) {
        this.missionId = in.readLong();
        this.missionSubname = in.readString();
        this.bgImg = in.readString();
        this.completeStatus = in.readInt();
        this.exp = in.readInt();
        this.missionDetail = in.readString();
        this.missionName = in.readString();
        this.missionOtherInfo = in.readString();
        this.missionJumpType = in.readInt();
        this.textInfoList = in.createStringArrayList();
        this.shareType = in.readInt();
    }

    /**
     * Used by the platform to rebuild a task, and arrays of tasks, from a parcel; newArray only
     * allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<MissionTaskModel> CREATOR = new Parcelable.Creator<MissionTaskModel>() {
        @Override
        public MissionTaskModel createFromParcel(Parcel source) {
            return new MissionTaskModel(source);
        }

        @Override
        public MissionTaskModel[] newArray(int size) {
            return new MissionTaskModel[size];
        }
    };
}
