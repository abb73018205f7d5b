/*
 * Holds one member's profile (ids, nickname, phone, avatar, birthday, height, sex, target type,
 * relation name and QR code URL) and moves it between Android components through Parcel. Birthday
 * is a single string: setBirth writes it in a fixed year-month-01 layout, and the year, month,
 * year-month and age getters read fixed character positions out of it. writeToParcel and the
 * Parcel constructor must list the fields in the same order, because Parcel values carry no names.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.common.basecomponent.entity.BaseData;

import java.util.Calendar;

public class UserInfoData implements BaseData {

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel, and it hands the
     * work to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<UserInfoData> CREATOR = new Parcelable.Creator<UserInfoData>() {
        @Override
        public UserInfoData createFromParcel(Parcel in) {
            return new UserInfoData(in);
        }

        @Override
        public UserInfoData[] newArray(int size) {
            return new UserInfoData[size];
        }
    };

    public long getSocialId() {
        return socialId;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setSocialId(long socialId) {
        this.socialId = socialId;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    private long socialId;
    private String qrcodeUrl;
    private long memberId;
    /**
     * These non-null empty defaults hold only for objects built with the no-argument constructor.
     * The Parcel constructor overwrites them with whatever was written, including null.
     */
    private String nickname = "";
    private String mobile = "";
    private String avatarUrl = "";
    private String birthday = "";
    private int height;
    private int sex;
    private int targetType;
    private String relationName;

    public UserInfoData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with socialId and qrcodeUrl
     * last. A new field must go into both methods at the same position.
     */
    protected UserInfoData(Parcel in) {
        memberId = in.readLong();
        nickname = in.readString();
        mobile = in.readString();
        avatarUrl = in.readString();
        birthday = in.readString();
        height = in.readInt();
        sex = in.readInt();
        targetType = in.readInt();
        relationName = in.readString();
        socialId=in.readLong();
        qrcodeUrl=in.readString();
    }

    public String getBirthday() {
        return birthday;
    }

    public int getBirthYear(){
        // Characters 0 to 3 are the year. An empty or null birthday yields 0, while a shorter or
        // non-numeric one throws.
        return TextUtils.isEmpty(birthday) ? 0 :Integer.valueOf(birthday.substring(0,4));
    }

    public int getBirthMonth(){
        return TextUtils.isEmpty(birthday) ? 0 :Integer.valueOf(birthday.substring(5, 7));
    }

    public void setBirth(int year, int month) {
        // The month is zero-padded and the day is fixed at 01, so month 3 becomes -03-01, and
        // getBirthMonth's substring(5, 7) reads 03 back as 3.
        birthday = String.format("%d-%02d-01", year, month);
    }

    public String getBirthYM() {
        // Has no empty check, so it needs a birthday of at least seven characters. It keeps only
        // the year and the two month digits.
        return String.format("%s-%s", birthday.substring(0, 4), birthday.substring(5, 7));
    }

    public int getAge() {
        // Subtracts years only and ignores the month, so a birth year one below the current year
        // gives 1 for the whole year.
        int yearNow = Calendar.getInstance().get(Calendar.YEAR);
        int yearBirth = getBirthYear();
        return yearNow - yearBirth;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(memberId);
        dest.writeString(nickname);
        dest.writeString(mobile);
        dest.writeString(avatarUrl);
        dest.writeString(birthday);
        dest.writeInt(height);
        dest.writeInt(sex);
        dest.writeInt(targetType);
        dest.writeString(relationName);
        dest.writeLong(socialId);
        dest.writeString(qrcodeUrl);
    }
}
