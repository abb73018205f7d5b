/*
 * Describes one quota entry: three text fields, an int type and level, a float value, an optional
 * ExtDes extra description and a list of QuotaDetailData details. Both the outer class and the
 * nested ExtDes are Parcelable. The outer writeToParcel writes its own fields, the detail list via
 * writeTypedList and the ExtDes via writeParcelable. The Parcel constructor reads everything back
 * in the same sequence, using the nested types' CREATOR factories.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

import java.util.List;

public class QuotaItemData implements BaseData {

    private String quotaDesc;
    private String quotaExpln;
    private String quotaName;
    private int quotaType;
    private float quotaValue;
    private int quotaLevel;
    private ExtDes extDesc;
    /**
     * The element type must supply a CREATOR, since createTypedArrayList uses
     * QuotaDetailData.CREATOR to rebuild each entry.
     */
    private List<QuotaDetailData> detail;

    public String getQuotaDesc() {
        return quotaDesc;
    }

    public void setQuotaDesc(String quotaDesc) {
        this.quotaDesc = quotaDesc;
    }

    public String getQuotaExpln() {
        return quotaExpln;
    }

    public void setQuotaExpln(String quotaExpln) {
        this.quotaExpln = quotaExpln;
    }

    public String getQuotaName() {
        return quotaName;
    }

    public void setQuotaName(String quotaName) {
        this.quotaName = quotaName;
    }

    public int getQuotaType() {
        return quotaType;
    }

    public void setQuotaType(int quotaType) {
        this.quotaType = quotaType;
    }

    public float getQuotaValue() {
        return quotaValue;
    }

    public void setQuotaValue(float quotaValue) {
        this.quotaValue = quotaValue;
    }

    public List<QuotaDetailData> getDetail() {
        return detail;
    }

    public void setDetail(List<QuotaDetailData> detail) {
        this.detail = detail;
    }

    public int getQuotaLevel() {
        return quotaLevel;
    }

    public void setQuotaLevel(int quotaLevel) {
        this.quotaLevel = quotaLevel;
    }

    public ExtDes getExtDesc() {
        return extDesc;
    }

    public void setExtDesc(ExtDes extDesc) {
        this.extDesc = extDesc;
    }

    public QuotaItemData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.quotaDesc);
        dest.writeString(this.quotaExpln);
        dest.writeString(this.quotaName);
        dest.writeInt(this.quotaType);
        dest.writeFloat(this.quotaValue);
        // The list sits between quotaValue and quotaLevel, so the reader must call
        // createTypedArrayList at the same point; a null list is written as a marker and reads
        // back as null, while an empty one reads back as an empty list.
        dest.writeTypedList(this.detail);
        dest.writeInt(this.quotaLevel);
        // writeParcelable records the class name before the contents, which is why the reader
        // needs a ClassLoader that can find ExtDes; a null extDesc is allowed and reads back as
        // null.
        dest.writeParcelable(this.extDesc, flags);
    }

    protected QuotaItemData(Parcel in) {
        this.quotaDesc = in.readString();
        this.quotaExpln = in.readString();
        this.quotaName = in.readString();
        this.quotaType = in.readInt();
        this.quotaValue = in.readFloat();
        // Same position as writeTypedList in writeToParcel; each element is produced by
        // QuotaDetailData.CREATOR.
        this.detail = in.createTypedArrayList(QuotaDetailData.CREATOR);
        this.quotaLevel = in.readInt();
        // The ExtDes class loader resolves the class name that writeParcelable stored ahead of the
        // object's contents.
        this.extDesc = in.readParcelable(ExtDes.class.getClassLoader());
    }

    public static final Parcelable.Creator<QuotaItemData> CREATOR = new Parcelable.Creator<QuotaItemData>() {
        @Override
        public QuotaItemData createFromParcel(Parcel source) {
            return new QuotaItemData(source);
        }

        @Override
        public QuotaItemData[] newArray(int size) {
            return new QuotaItemData[size];
        }
    };

    /**
     * Extra description attached to a quota, holding display text plus a component id and type.
     */
    public static final class ExtDes implements BaseData{


        private String text;
        private String componentId;
        private int componentType;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getComponentId() {
            return componentId;
        }

        public void setComponentId(String componentId) {
            this.componentId = componentId;
        }

        public ExtDes() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes text then componentId, which the Parcel constructor below reads back in that
            // order.
            dest.writeString(this.text);
            dest.writeString(this.componentId);
        }

        protected ExtDes(Parcel in) {
            this.text = in.readString();
            this.componentId = in.readString();
        }

        /**
         * readParcelable finds this factory by reflection when the outer class rebuilds extDesc.
         */
        public static final Parcelable.Creator<ExtDes> CREATOR = new Parcelable.Creator<ExtDes>() {
            @Override
            public ExtDes createFromParcel(Parcel source) {
                return new ExtDes(source);
            }

            @Override
            public ExtDes[] newArray(int size) {
                return new ExtDes[size];
            }
        };
    }
}
