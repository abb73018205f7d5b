/*
 * Summarizes one group of messages: its business type, message count, and the latest message's
 * time and title, parcelable across components. MessageType lists the type codes; filter admits
 * only four of them, and getTitle maps exactly those four to display titles, returning an empty
 * string for the rest. Field order in writeToParcel must match the Parcel constructor.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.basecomponent.entity.BaseData;

/**
 * Description:消息分组对象
 */
public class MessageGroupModel implements BaseData {

    public static class MessageType {
        public static final int SYSTEM = 1;//系统通告
        public static final int HEALTH_REPORT = 2;//健康报告新消息提醒
        public static final int MY_FOCUS = 3;//监测到您的关注
        public static final int MY_ACTIVITY = 4;//我参加的活动
        public static final int TRADE_LOGISTICS = 5;//成交与物流
        public static final int COLLECTION_ACTIVITY = 6;//收藏的活动
        public static final int ONLINE_MALL = 7;//在线商城
        public static final int CONTENT = 8;//内容
        public static final int TASK = 9;//任务
        public static final int SOCAIL = 10;//社交

        /**
         * 过滤消息类型
         *
         * @param type
         * @return
         */
        public static boolean filter(int type) {
            // True only for SYSTEM, MY_FOCUS, HEALTH_REPORT and SOCAIL; for example type 2 passes,
            // type 5 does not.
            return type == SYSTEM
                    || type == MY_FOCUS
                    || type == HEALTH_REPORT
                    || type == SOCAIL;
        }
    }

    /**
     * Covers the same four types that filter accepts; any other code, such as 7, falls out of the
     * switch and yields "". If filter gains a type, this switch needs a matching case or that
     * group gets an empty title.
     */
    public static String getTitle(int type) {
        switch (type) {
            case MessageType.SYSTEM:
                return "系统通知";
            case MessageType.MY_FOCUS:
                return "收藏动态";
            case MessageType.HEALTH_REPORT:
                return "健康报告";
            case MessageType.SOCAIL:
                return "亲友请求";
        }
        return "";
    }

    /**
     * {@link MessageType}
     */
    private int businessType;
    private int count;
    private long latestMessageTime;
    private String latestMessageTitle;

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getLatestMessageTime() {
        return latestMessageTime;
    }

    public void setLatestMessageTime(long latestMessageTime) {
        this.latestMessageTime = latestMessageTime;
    }

    public String getLatestMessageTitle() {
        return latestMessageTitle;
    }

    public void setLatestMessageTitle(String latestMessageTitle) {
        this.latestMessageTitle = latestMessageTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as int, int, long, String; the constructor reads the same sequence, and a
        // mismatch would shift every later value.
        dest.writeInt(this.businessType);
        dest.writeInt(this.count);
        dest.writeLong(this.latestMessageTime);
        dest.writeString(this.latestMessageTitle);
    }

    public MessageGroupModel() {
    }

    protected MessageGroupModel(Parcel in) {
        this.businessType = in.readInt();
        this.count = in.readInt();
        this.latestMessageTime = in.readLong();
        this.latestMessageTitle = in.readString();
    }

    /**
     * Lets the platform rebuild single instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<MessageGroupModel> CREATOR = new Parcelable.Creator<MessageGroupModel>() {
        @Override
        public MessageGroupModel createFromParcel(Parcel source) {
            return new MessageGroupModel(source);
        }

        @Override
        public MessageGroupModel[] newArray(int size) {
            return new MessageGroupModel[size];
        }
    };
}
