/*
 * Checks that values written through UserPrefs and ChannelUtils can still be read after
 * AppContextHolder gets a new context and PreferenceUtils is initialised again, which is how a
 * fresh process is imitated here. It first checks the defaults left by the app's start, then
 * writes a set of values, swaps the context, reads everything back, and ends by clearing the user
 * data. ChannelUtils and UserPrefs are both checked against the same channel, so the two read one
 * stored value.
 */
package com.zalderio.basebusiness.util;

import android.app.Application;
import android.content.ContextWrapper;

import com.common.basecomponent.util.PreferenceUtils;
import com.zalderio.basebusiness.AppContextHolder;
import com.zalderio.basebusiness.entity.UserInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Stored user values read back, also after the app's context has changed as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {

    @Test
    public void valuesReadBackAfterRestart() {
        // The app's start stored the fallback channel and marked it known.
        assertEquals("fsb", UserPrefs.getChannel());
        // A channel counts as selected even though only the fallback channel was stored at start.
        assertTrue(UserPrefs.isChannelSelected());
        assertFalse(UserPrefs.isStarter());
        assertNull(UserPrefs.getUserInfo());

        // Several kinds of value are written (boolean, string, int, long and a whole object) so
        // the read-back covers each of them.
        UserPrefs.setStarter(true);
        UserPrefs.setToken("t-1");
        UserPrefs.setLoginType(3);
        UserPrefs.setLastUpdateTime(System.currentTimeMillis());
        UserPrefs.setFirstTimeV24(false);
        UserInfoData user = new UserInfoData();
        user.setMemberId(42L);
        user.setHeight(170);
        UserPrefs.setUserInfo(user);
        // The channel is set through ChannelUtils, not UserPrefs, and is read back through both
        // classes below.
        ChannelUtils.setChannel("store-a");

        // A new process: another Application object, so another context.
        Application app = RuntimeEnvironment.getApplication();
        // A ContextWrapper is a different object from the Application, so anything holding the old
        // context object now gets a new one while the storage is still the same app's.
        AppContextHolder.setContext(new ContextWrapper(app));
        PreferenceUtils.init(app);

        assertTrue(UserPrefs.isStarter());
        assertTrue(UserPrefs.hasToken());
        assertEquals("t-1", UserPrefs.getToken());
        // Login type 3 is stored as a number and comes back as this display name.
        assertEquals("微信", UserPrefs.getLoginTypeName());
        // The last update time was written just before, so it has not expired.
        assertFalse(UserPrefs.isUpdateExpired());
        assertFalse(UserPrefs.isFirstTimeV24());
        assertEquals(42L, UserPrefs.getUserInfo().getMemberId());
        assertEquals(170, UserPrefs.getUserInfo().getHeight());
        assertEquals("store-a", ChannelUtils.getChannel());
        // UserPrefs reports the channel written through ChannelUtils, so both read the same stored
        // value.
        assertEquals("store-a", UserPrefs.getChannel());

        // Only the token and the user info are checked afterwards; this test does not check
        // whether the starter flag or the channel survive the clear.
        UserPrefs.clearUserData();
        assertFalse(UserPrefs.hasToken());
        assertNull(UserPrefs.getUserInfo());
    }
}
