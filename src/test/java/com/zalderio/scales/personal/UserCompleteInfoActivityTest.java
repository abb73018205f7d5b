/*
 * Exercises the profile screen end to end. Each row opens a picker dialog whose wheels are set and
 * confirmed, and the row then shows the chosen value. The start button is enabled only once
 * gender, birth and height are all set, and the choices persist in user prefs, so a freshly built
 * activity shows them again. The helpers read the activity's views and ShadowDialog's latest
 * dialog, so each one assumes that the picker just opened is the latest dialog. The second test
 * starts the screen as if from the guide, where back asks for confirmation.
 */
package com.zalderio.scales.personal;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.zalderio.basebusiness.entity.UserInfoData;
import com.zalderio.basebusiness.util.UserPrefs;
import com.zalderio.scales.HeTaiDeviceActivity;
import com.zalderio.scales.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile screen driven as a user would: rows tapped, wheels turned, choices confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCompleteInfoActivityTest {

    @Test
    public void choicesFillTheRowsAreStoredAndEnableStart() {
        ActivityController<UserCompleteInfoActivity> controller =
                Robolectric.buildActivity(UserCompleteInfoActivity.class).setup();
        UserCompleteInfoActivity activity = controller.get();
        String hint = activity.getString(R.string.complete_must_input);
        // All three rows show the must-input hint before any choice is made, and start stays
        // disabled.
        assertEquals(hint, value(activity, R.id.li_gender));
        assertEquals(hint, value(activity, R.id.li_birth));
        assertEquals(hint, value(activity, R.id.li_height));
        View start = activity.findViewById(R.id.tv_start_weight);
        assertFalse(start.isEnabled());

        tap(activity, R.id.li_gender);
        // Item 1 of the gender wheel is shown as the boy label and is stored as sex 2.
        confirm(1);
        assertEquals(activity.getString(R.string.user_boy), value(activity, R.id.li_gender));
        tap(activity, R.id.li_birth);
        // Nothing stored yet: the wheels start on 1990 and month 10.
        assertEquals(90, wheel(0).getCurrentItem());
        assertEquals(9, wheel(1).getCurrentItem());
        // Year item 85 and month item 6 are shown as 1985-07, so the year wheel counts from 1900
        // and the month wheel from zero.
        confirm(85, 6);
        assertEquals("1985-07", value(activity, R.id.li_birth));
        // Birth alone is not enough; start is enabled only once height is set too.
        assertFalse(start.isEnabled());
        tap(activity, R.id.li_height);
        // Height item 122 is shown as 172 cm, so the height wheel starts at 50.
        confirm(122);
        assertEquals("172 cm", value(activity, R.id.li_height));
        assertTrue(start.isEnabled());

        // Confirming writes straight to user prefs. Age is derived from the current year, so the
        // expected value is computed the same way and the test holds in any year.
        UserInfoData stored = UserPrefs.getUserInfo();
        assertEquals(2, stored.getSex());
        assertEquals(172, stored.getHeight());
        assertEquals(1985, stored.getBirthYear());
        assertEquals(7, stored.getBirthMonth());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1985, stored.getAge());
        // The first screen is destroyed before another is built, which shows that the values come
        // from storage and not from that activity.
        controller.pause().stop().destroy();

        UserCompleteInfoActivity again = Robolectric.buildActivity(UserCompleteInfoActivity.class).setup().get();
        assertEquals(activity.getString(R.string.user_boy), value(again, R.id.li_gender));
        assertEquals("1985-07", value(again, R.id.li_birth));
        assertEquals("172 cm", value(again, R.id.li_height));
        tap(again, R.id.li_birth);
        // Reopening birth places the wheels on the stored year and month instead of the defaults.
        assertEquals(85, wheel(0).getCurrentItem());
        assertEquals(6, wheel(1).getCurrentItem());
        // Closes the birth picker so it is not taken for a dialog opened by the start tap.
        ShadowDialog.getLatestDialog().dismiss();

        tap(again, R.id.tv_start_weight);
        // With the profile complete, start opens the device screen.
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(HeTaiDeviceActivity.class.getName(), next.getComponent().getClassName());
        Dialog latest = ShadowDialog.getLatestDialog();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        // Back here finishes the screen without a new dialog, because the latest dialog is still
        // the same object.
        assertEquals(latest, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backFromTheGuideAsksFirst() {
        // The guide flag hides the toolbar's back icon and makes back ask before leaving.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCompleteInfoActivity.class)
                .putExtra(UserCompleteInfoActivity.FROM_GUIDE, true);
        UserCompleteInfoActivity activity = Robolectric.buildActivity(UserCompleteInfoActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.getToolBar().getBackImageView().getVisibility());

        activity.onBackPressed();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // The negative button closes the dialog and keeps the screen open.
        first.findViewById(R.id.btn_dialog_negative).performClick();
        assertFalse(first.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        Dialog second = ShadowDialog.getLatestDialog();
        // Each back press builds a new dialog instead of showing the dismissed one again.
        assertNotSame(first, second);
        second.findViewById(R.id.btn_dialog_positive).performClick();
        assertTrue(activity.isFinishing());
    }

    private static String value(UserCompleteInfoActivity activity, int rowId) {
        // Each row is a compound view, and its value text lives in the child tv_item_value.
        return ((TextView) activity.findViewById(rowId).findViewById(R.id.tv_item_value)).getText().toString();
    }

    /**
     * Clicks, then lets the main looper run so the next click is not taken for a double tap.
     */
    private static void tap(UserCompleteInfoActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WheelView wheel(int index) {
        // The wheels are the children of ll_pick_wheels in order, so index 0 is the first wheel,
        // which is the year for the birth picker.
        ViewGroup wheels = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_pick_wheels);
        return (WheelView) wheels.getChildAt(index);
    }

    /**
     * Turns the open picker's wheels to these items and confirms.
     */
    private static void confirm(int... items) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        for (int i = 0; i < items.length; i++) {
            // Wheels beyond items.length keep their current positions.
            wheel(i).setCurrentItem(items[i]);
        }
        dialog.findViewById(R.id.btn_pick_confirm).performClick();
        // The looper is idled before the closing check, so the check also covers a dismissal that
        // the picker posts instead of performing at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
