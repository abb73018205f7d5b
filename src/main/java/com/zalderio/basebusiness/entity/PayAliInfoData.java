/*
 * Holds a payment result as four strings (result code, description, final-result URL and payment
 * parameters), filled through setters or rebuilt from a Parcel. writeToParcel and the Parcel
 * constructor move the four fields in one fixed order, and CREATOR is the static factory Android
 * looks up to rebuild instances from a Parcel.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

public class PayAliInfoData implements BaseData {


    /**
     * createFromParcel delegates to the protected Parcel constructor, while newArray only
     * allocates an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<PayAliInfoData> CREATOR = new Parcelable.Creator<PayAliInfoData>() {
        @Override
        public PayAliInfoData createFromParcel(Parcel source) {
            return new PayAliInfoData(source);
        }

        @Override
        public PayAliInfoData[] newArray(int size) {
            return new PayAliInfoData[size];
        }
    };
    private String resultCode;
    private String resultDesc;
    private String finalResultUrl;
    private String payParams;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public String getFinalResultUrl() {
        return finalResultUrl;
    }

    public void setFinalResultUrl(String finalResultUrl) {
        this.finalResultUrl = finalResultUrl;
    }

    public String getPayParams() {
        return payParams;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor exactly, because a
        // Parcel carries no field names and swapping two writes would silently put values in the
        // wrong fields; null strings are allowed and come back as null.
        dest.writeString(this.resultCode);
        dest.writeString(this.resultDesc);
        dest.writeString(this.finalResultUrl);
        dest.writeString(this.payParams);
    }

    /**
     * Leaves every field null until a setter fills it.
     */
    public PayAliInfoData() {
    }

    protected PayAliInfoData(Parcel in) {
        this.resultCode = in.readString();
        this.resultDesc = in.readString();
        this.finalResultUrl = in.readString();
        this.payParams = in.readString();
    }


}
