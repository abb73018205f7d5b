/*
 * Models a request that an H5 page sends to native code: an int type chosen from the class
 * constants picks the action, and a nested Html5Data carries its arguments. getJson serializes the
 * whole object with Gson, while writeToParcel and the Parcel constructor copy it across Android
 * parcels, nesting Html5Data's own parcel form. In each class the write order must match the read
 * order.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;
import com.google.gson.Gson;

/**
 * Description:实现H5页面与原生交互数据结构
 */
public class Html5RequestData implements BaseData{
    /**
     * Values for type; they are distinct but not contiguous, so a new code must not reuse one
     * listed here.
     */
    public static final int HTML_JUMP = 2;//Html5跳转本地界面
    public static final int USER_INFO = 4;//获取用户信息
    public static final int PRODUCT_JUMP = 6;//商品跳转(本地的商品详情界面)
    public static final int EXPERT_PRAISE = 8;//专家界面点赞行为
    public static final int COMPONENT_JUMP = 9;//组件界面的跳转类型
    public static final int TAG_JUMP = 10;//标签界面跳转类型
    public static final int FENCE_JUMP = 12;//围栏界面跳转类型
    public static final int HEALTH_SCORE_JUMP = 14;
    public static final int GET_SCORE_JUMP = 15;
    public static final int TREND_HISTORY_JUMP = 16;//健康趋势界面跳转类型

    /**
     * Selects which constant's action applies; a request built with the no-arg constructor keeps
     * 0, which matches none of the constants.
     */
    private int type;
    private Html5Data data;


    public int getType() {
        return type;
    }

    public void setData(Html5Data data) {
        this.data = data;
    }

    public Html5Data getData() {
        return data;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Creates a new Gson per call and serializes through the fields, so the JSON keys are type and
     * data, with data's own fields nested; static constants are skipped and null fields are left
     * out under Gson's default settings.
     */
    public String getJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        // writeParcelable records the class name before the object, so a null data round-trips as
        // null, and readParcelable needs Html5Data's class loader to find its CREATOR.
        dest.writeParcelable(this.data, flags);
    }

    public Html5RequestData() {
    }

    protected Html5RequestData(Parcel in) {
        this.type = in.readInt();
        this.data = in.readParcelable(Html5Data.class.getClassLoader());
    }

    public static final Parcelable.Creator<Html5RequestData> CREATOR = new Parcelable.Creator<Html5RequestData>() {
        @Override
        public Html5RequestData createFromParcel(Parcel source) {
            return new Html5RequestData(source);
        }

        @Override
        public Html5RequestData[] newArray(int size) {
            return new Html5RequestData[size];
        }
    };


    /**
     * 该数据项对应{type}的个数为一个类型
     */
    public static class Html5Data implements BaseData {
        private String id;//专家或者用户的id
        private String url;//Html5地址
        private String name;//专家名称，或者标签名称
        private String title;//标签title，或者组件title
        private String expertId;//专家ID
        /**
         * getReverseFollow treats only 1 as followed; any other stored value counts as not
         * followed.
         */
        private int follow;//该用户是否点赞专家状态
        private boolean canShare;//是否分享信息
        private ComponentModel component;//组件信息
        private FenceData fence;//围栏信息

        public int getFollow() {
            return follow;
        }

        /**
         * 返回相反的赞状态,如果点赞则返回取消点赞
         * @return
         */
        public int getReverseFollow(){
            // Maps 1 to 0 and every other value to 1; for example follow=1 gives 0, while follow=0
            // or follow=2 gives 1.
            return 1 == follow ? 0 : 1;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public String getExpertId() {
            return expertId;
        }

        public void setExpertId(String expertId) {
            this.expertId = expertId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setComponent(ComponentModel component) {
            this.component = component;
        }

        public ComponentModel getComponent() {
            return component;
        }

        public void setFence(FenceData fence) {
            this.fence = fence;
        }

        public FenceData getFence() {
            return fence;
        }

        public boolean isCanShare() {
            return canShare;
        }

        public void setCanShare(boolean canShare) {
            this.canShare = canShare;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.url);
            dest.writeString(this.name);
            dest.writeString(this.title);
            dest.writeString(this.expertId);
            dest.writeInt(this.follow);
            // canShare travels as a single byte, 1 or 0, and the constructor treats any non-zero
            // byte as true.
            dest.writeByte(this.canShare ? (byte) 1 : (byte) 0);
            // component and fence are nested parcelables that may be null; the reader passes each
            // type's class loader so their creators can be found.
            dest.writeParcelable(this.component, flags);
            dest.writeParcelable(this.fence, flags);
        }

        public Html5Data() {
        }

        protected Html5Data(Parcel in) {
            this.id = in.readString();
            this.url = in.readString();
            this.name = in.readString();
            this.title = in.readString();
            this.expertId = in.readString();
            this.follow = in.readInt();
            this.canShare = in.readByte() != 0;
            this.component = in.readParcelable(ComponentModel.class.getClassLoader());
            this.fence = in.readParcelable(FenceData.class.getClassLoader());
        }

        public static final Parcelable.Creator<Html5Data> CREATOR = new Parcelable.Creator<Html5Data>() {
            @Override
            public Html5Data createFromParcel(Parcel source) {
                return new Html5Data(source);
            }

            @Override
            public Html5Data[] newArray(int size) {
                return new Html5Data[size];
            }
        };
    }
}
