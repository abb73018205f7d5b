/*
 * Tracks a remote count and a local count for four message categories: activity, system, friend
 * requests and mission. A category shows a new-message badge when its remote count exceeds its
 * local one; each hide method clears that badge by copying remote into local, and
 * showTabNewMessage combines the four checks. Setters load the counts, show methods read them,
 * hide methods update only the local side. The object is copied through parcels in a fixed field
 * order that must match on both sides.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NewMessageCountStatisticsModel implements Parcelable {

    /**
     * Each category keeps one remote and one local int; the show checks compare them, and a local
     * count above the remote one also counts as no new message.
     */
    private int activityRemoteCount;
    private int activityLocalCount;
    private int systemMessageRemoteCount;
    private int systemMessageLocalCount;
    
    private int requestFriendsRemoteCount;
    private int requestFriendsLocalCount;

    private int missionLocalCount;
    private int missionRemoteCount;

    public int getActivityRemoteCount() {
        return activityRemoteCount;
    }

    public void setActivityRemoteCount(int activityRemoteCount) {
        this.activityRemoteCount = activityRemoteCount;
    }

    /**
     * Unlike showActivityNewMessage, this is true whenever either activity count is positive, even
     * if the two are equal; 3 remote and 3 local gives true here but false there.
     */
    public boolean hasActivity() {
        return this.activityLocalCount > 0 || this.activityRemoteCount > 0;
    }

    /**
     * True if any category has remote above local; evaluation stops at the first true, so with
     * friends at 2 remote and 2 local but mission at 5 remote and 4 local, the activity and system
     * checks never run.
     */
    public boolean showTabNewMessage() {
        return showFriendsNewMessage()
                || showMissionNewMessage()
                || showActivityNewMessage()
                || showSystemNewMessage();
    }

    public boolean showActivityNewMessage() {
        // For example remote 5 and local 3 gives true; after hideActivityNewMessage sets local to
        // 5 it gives false until the remote count rises again.
        return this.activityRemoteCount > this.activityLocalCount;
    }

    public boolean showFriendsNewMessage() {
        return this.requestFriendsRemoteCount > this.requestFriendsLocalCount;
    }

    public boolean showMissionNewMessage() {
        return this.missionRemoteCount > this.missionLocalCount;
    }

    public boolean showSystemNewMessage() {
        return this.systemMessageRemoteCount > this.systemMessageLocalCount;
    }

    public void hideFriendsNewMessage() {
        // Marks all current friend requests as seen; a later, larger remote count turns the badge
        // back on.
        this.requestFriendsLocalCount = this.requestFriendsRemoteCount;
    }
    
    public void hideActivityNewMessage() {
        this.activityLocalCount = this.activityRemoteCount;
    }

    public void hideMissionNewMessage() {
        this.missionLocalCount = this.missionRemoteCount;
    }
    
    public void hideSystemNewMessage() {
        this.systemMessageLocalCount = this.systemMessageRemoteCount;
    }

    public void setActivityLocalCount(int activityLocalCount) {
        this.activityLocalCount = activityLocalCount;
    }

    public int getActivityLocalCount() {
        return activityLocalCount;
    }

    public int getSystemMessageLocalCount() {
        return systemMessageLocalCount;
    }

    public void setSystemMessageLocalCount(int systemMessageLocalCount) {
        this.systemMessageLocalCount = systemMessageLocalCount;
    }

    public int getSystemMessageRemoteCount() {
        return systemMessageRemoteCount;
    }

    public void setSystemMessageRemoteCount(int systemMessageRemoteCount) {
        this.systemMessageRemoteCount = systemMessageRemoteCount;
    }

    public int getRequestFriendsRemoteCount() {
        return requestFriendsRemoteCount;
    }

    public void setRequestFriendsRemoteCount(int requestFriendsRemoteCount) {
        this.requestFriendsRemoteCount = requestFriendsRemoteCount;
    }

    public int getRequestFriendsLocalCount() {
        return requestFriendsLocalCount;
    }

    public void setRequestFriendsLocalCount(int requestFriendsLocalCount) {
        this.requestFriendsLocalCount = requestFriendsLocalCount;
    }

    public int getMissionLocalCount() {
        return missionLocalCount;
    }

    public void setMissionLocalCount(int missionLocalCount) {
        this.missionLocalCount = missionLocalCount;
    }

    public int getMissionRemoteCount() {
        return missionRemoteCount;
    }

    public void setMissionRemoteCount(int missionRemoteCount) {
        this.missionRemoteCount = missionRemoteCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.activityRemoteCount);
        dest.writeInt(this.activityLocalCount);
        dest.writeInt(this.systemMessageRemoteCount);
        dest.writeInt(this.systemMessageLocalCount);
        dest.writeInt(this.requestFriendsRemoteCount);
        dest.writeInt(this.requestFriendsLocalCount);
        // The mission pair is written local first, then remote, unlike the other three pairs; the
        // constructor reads it in the same local-then-remote order, and the two must stay matched
        // or the mission counts swap.
        dest.writeInt(this.missionLocalCount);
        dest.writeInt(this.missionRemoteCount);
    }

    public NewMessageCountStatisticsModel() {
    }

    protected NewMessageCountStatisticsModel(Parcel in) {
        this.activityRemoteCount = in.readInt();
        this.activityLocalCount = in.readInt();
        this.systemMessageRemoteCount = in.readInt();
        this.systemMessageLocalCount = in.readInt();
        this.requestFriendsRemoteCount = in.readInt();
        this.requestFriendsLocalCount = in.readInt();
        this.missionLocalCount = in.readInt();
        this.missionRemoteCount = in.readInt();
    }

    public static final Parcelable.Creator<NewMessageCountStatisticsModel> CREATOR = new Parcelable.Creator<NewMessageCountStatisticsModel>() {
        @Override
        public NewMessageCountStatisticsModel createFromParcel(Parcel source) {
            return new NewMessageCountStatisticsModel(source);
        }

        @Override
        public NewMessageCountStatisticsModel[] newArray(int size) {
            return new NewMessageCountStatisticsModel[size];
        }
    };
}
