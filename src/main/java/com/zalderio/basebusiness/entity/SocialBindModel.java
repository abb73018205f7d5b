/*
 * Represents one row in a list of linked login accounts. A row is either a real binding (register
 * type, nickname, open id and bound flag) or a header row built by the String constructor with
 * only a header name. registerType drives both getNameByRegisterType and getSharePlatform. The two
 * booleans are parcelled as single bytes, and the Parcel constructor reads all six fields in the
 * order writeToParcel writes them.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;
import com.common.basecomponent.share.SharePlatform;
import com.google.gson.annotations.SerializedName;

public class SocialBindModel implements BaseData {

    /**
     * Gson maps the JSON key "isBind" to this field; its accessors are isBind and setIsBind.
     */
    @SerializedName("isBind")
    private boolean isBind;
    private int registerType;
    private String nickName;
    private String openId;
    /**
     * True only for section-header rows, which leave registerType at 0.
     */
    private boolean header;
    private String headerName;

    /**
     * Other fields keep their defaults (false, 0, null), so for a header row getNameByRegisterType
     * gives "" and getSharePlatform gives null.
     */
    public SocialBindModel(String headerName) {
        this.header = true;
        this.headerName = headerName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getHeaderName() {
        return headerName;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public boolean isBind() {
        return isBind;
    }

    // Display name of the account type: 3 WeChat, 4 QQ, 5 Weibo, 1 phone
    public String getNameByRegisterType() {
        return registerType == 3 ? "微信" : registerType == 4 ? "QQ" : registerType == 5 ? "微博" : registerType == 1 ? "手机" : "";
    }

    // Share platform for the account type, or null if there is none
    public SharePlatform getSharePlatform() {
        // Type 1 and any unlisted type, such as the 0 of a header row, give null.
        return registerType == 3 ? SharePlatform.WEIXIN : registerType == 4 ? SharePlatform.QQ : registerType == 5 ? SharePlatform.SINA : null;
    }

    public void setIsBind(boolean isBind) {
        this.isBind = isBind;
    }

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public SocialBindModel() {
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as byte 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.isBind ? (byte) 1 : (byte) 0);
        dest.writeInt(this.registerType);
        dest.writeString(this.nickName);
        dest.writeString(this.openId);
        // header and headerName are carried as well, so a header row is still a header after
        // unparcelling.
        dest.writeByte(this.header ? (byte) 1 : (byte) 0);
        dest.writeString(this.headerName);
    }

    protected SocialBindModel(Parcel in) {
        this.isBind = in.readByte() != 0;
        this.registerType = in.readInt();
        this.nickName = in.readString();
        this.openId = in.readString();
        this.header = in.readByte() != 0;
        this.headerName = in.readString();
    }

    public static final Parcelable.Creator<SocialBindModel> CREATOR = new Parcelable.Creator<SocialBindModel>() {
        @Override
        public SocialBindModel createFromParcel(Parcel source) {
            return new SocialBindModel(source);
        }

        @Override
        public SocialBindModel[] newArray(int size) {
            return new SocialBindModel[size];
        }
    };
}
