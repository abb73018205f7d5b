/*
 * Holds one campaign record and passes it through Android Parcels: id, name, icon, image, start
 * and end time strings, a link and an int status. writeToParcel writes the seven strings and then
 * the status, and the CampaignModel(Parcel) constructor, reached through CREATOR, reads them back
 * in that same order. The getters and setters do no conversion, so the time strings and the status
 * code keep whatever form was set.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

public class CampaignModel implements BaseData{

    //活动id
    private String cmpnId;
    private String cmpnName;
    private String cmpnIcon;
    private String cmpnImgUrl;
    private String startTime;
    private String endTime;
    private String cmpnHref;
    private int cmpnStatus;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, name, icon, image, start, end, link, status. Because all but the last
        // are strings, a mismatch with the reading constructor would put values into the wrong
        // fields with no error raised.
        dest.writeString(this.cmpnId);
        dest.writeString(this.cmpnName);
        dest.writeString(this.cmpnIcon);
        dest.writeString(this.cmpnImgUrl);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.cmpnHref);
        dest.writeInt(this.cmpnStatus);
    }

    public CampaignModel() {
    }

    /**
     * Strings that were null when written come back as null, so a partly filled campaign
     * round-trips with the same nulls.
     */
    protected CampaignModel(Parcel in) {
        this.cmpnId = in.readString();
        this.cmpnName = in.readString();
        this.cmpnIcon = in.readString();
        this.cmpnImgUrl = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.cmpnHref = in.readString();
        this.cmpnStatus = in.readInt();
    }

    public static final Parcelable.Creator<CampaignModel> CREATOR = new Parcelable.Creator<CampaignModel>() {
        @Override
        public CampaignModel createFromParcel(Parcel source) {
            return new CampaignModel(source);
        }

        @Override
        public CampaignModel[] newArray(int size) {
            return new CampaignModel[size];
        }
    };

    public String getCmpnId() {
        return cmpnId;
    }

    public void setCmpnId(String cmpnId) {
        this.cmpnId = cmpnId;
    }

    public String getCmpnName() {
        return cmpnName;
    }

    public void setCmpnName(String cmpnName) {
        this.cmpnName = cmpnName;
    }

    public String getCmpnIcon() {
        return cmpnIcon;
    }

    public void setCmpnIcon(String cmpnIcon) {
        this.cmpnIcon = cmpnIcon;
    }

    public String getCmpnImgUrl() {
        return cmpnImgUrl;
    }

    public void setCmpnImgUrl(String cmpnImgUrl) {
        this.cmpnImgUrl = cmpnImgUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCmpnHref() {
        return cmpnHref;
    }

    public void setCmpnHref(String cmpnHref) {
        this.cmpnHref = cmpnHref;
    }

    public int getCmpnStatus() {
        return cmpnStatus;
    }

    public void setCmpnStatus(int cmpnStatus) {
        this.cmpnStatus = cmpnStatus;
    }
}
