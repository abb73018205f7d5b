/*
 * Checks that the message-count and unread models keep their values across an Android Parcel round
 * trip, and that a component title turns its highlight terms into character ranges. Each parcel
 * check writes a model, rewinds, and rebuilds it through its CREATOR in throughParcel. The
 * highlight check reads the ranges back from getHighlightIndexList. Robolectric supplies a working
 * Parcel on the JVM.
 */
package com.zalderio.basebusiness.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The models the API hands on: badges and flags that cross a Parcel, and title highlights.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    @Test
    public void badgesAndUnreadFlagSurviveAParcel() {
        NewMessageCountStatisticsModel counts = new NewMessageCountStatisticsModel();
        counts.setActivityRemoteCount(5);
        counts.setActivityLocalCount(3);
        counts.setSystemMessageRemoteCount(2);
        // The friends count is never set, so showFriendsNewMessage must come back false while the
        // three categories with nonzero remote counts come back true.
        counts.setMissionRemoteCount(1);
        NewMessageCountStatisticsModel countsBack = throughParcel(counts, NewMessageCountStatisticsModel.CREATOR);
        assertTrue(countsBack.showActivityNewMessage());
        assertTrue(countsBack.showSystemNewMessage());
        assertTrue(countsBack.showMissionNewMessage());
        assertFalse(countsBack.showFriendsNewMessage());
        // The local activity count travels apart from the remote one and must come back unchanged.
        assertEquals(3, countsBack.getActivityLocalCount());

        MessageUnReadData unread = new MessageUnReadData();
        unread.setExistNew(true);
        unread.setUnReadNum(4);
        MessageUnReadData unreadBack = throughParcel(unread, MessageUnReadData.CREATOR);
        assertTrue(unreadBack.isExistNew());
        assertEquals(4, unreadBack.getUnReadNum());
    }

    @Test
    public void highlightTermsMatchLiterally() {
        ComponentModel model = new ComponentModel();
        model.setTitle("C++ (new)<br> C");
        // "C++" and "(new" hold regex metacharacters, and "." would match any character as a
        // pattern. Only two ranges are expected, so the terms are matched as literal text and "."
        // finds nothing in the title. "C++" gives 0 to 3 and "(new" gives 4 to 8, with the end
        // exclusive.
        model.setHighlightedList(Arrays.asList("C++", "(new", "."));
        List<ComponentModel.TitleHighlightIndex> ranges = model.getHighlightIndexList();
        assertEquals(2, ranges.size());
        assertEquals(0, ranges.get(0).getStart());
        assertEquals(3, ranges.get(0).getEnd());
        assertEquals(4, ranges.get(1).getStart());
        assertEquals(8, ranges.get(1).getEnd());
    }

    private static <T extends Parcelable> T throughParcel(T model, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; without the rewind, createFromParcel
        // would read past everything just written.
        parcel.setDataPosition(0);
        T back = creator.createFromParcel(parcel);
        // The Parcel goes back to the pool only after the copy is built, so the returned object
        // does not depend on it.
        parcel.recycle();
        return back;
    }
}
