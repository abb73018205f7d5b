/*
 * Builds the profile-completion screen where the user must pick gender, birth month and height
 * before moving on to the weighing device screen. It hands its saved UserInfoData to a
 * UserInfoPicker together with the three rows, and overrides the picker's onSelectionChanged hook.
 * After each confirmed choice, refreshStartButton saves the data and enables the start button only
 * once ProfileChecker accepts it. When opened from the guide flow, the back arrow is hidden and
 * Back asks for confirmation before leaving. Page views, clicks and back presses are reported to
 * Analytics.
 */
package com.zalderio.scales.personal;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basecomponent.event.EventMessage;
import com.squareup.otto.Subscribe;
import com.zalderio.basebusiness.analytics.Analytics;
import com.zalderio.basebusiness.base.CommonBaseActivity;
import com.zalderio.basebusiness.entity.UserInfoData;
import com.zalderio.basebusiness.util.UserPrefs;
import com.zalderio.scales.HeTaiDeviceActivity;
import com.zalderio.scales.ProfileChecker;
import com.zalderio.scales.R;
import com.zalderio.scales.widget.ListItemLayout;
import com.zalderio.scales.widget.MessageDialog;

public class UserCompleteInfoActivity extends CommonBaseActivity {

    @BindView(R.id.li_gender)
    ListItemLayout liGender;
    @BindView(R.id.li_birth)
    ListItemLayout liBirth;
    @BindView(R.id.li_height)
    ListItemLayout liHeight;
    @BindView(R.id.tv_start_weight)
    TextView tvStartWeight;

    /**
     * Intent extra key. When it is true, init hides the toolbar back arrow and onBackPressed shows
     * a confirmation dialog instead of leaving at once.
     */
    public static final String FROM_GUIDE = "from_guide";
    /**
     * The same object is given to the picker, which edits it in place, so refreshStartButton
     * always saves and checks the latest choices.
     */
    private UserInfoData userInfo;

    private boolean fromGuide;

    private UserInfoPicker picker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_complete;
    }

    @Override
    protected void initFields() {
        super.initFields();
        fromGuide = getBooleanExtra(FROM_GUIDE);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        getToolBar().setTitle(getString(R.string.user_complete_info)).showBack(true);
        userInfo = UserPrefs.getUserInfo();
        // Falls back to an empty UserInfoData when nothing is saved, so the picker never gets a
        // null info and its rows start with the hint text.
        if (userInfo == null) {
            userInfo = new UserInfoData();
        }

        // The anonymous subclass replaces the picker's empty hook, so every confirmed gender,
        // birth or height choice re-saves the data and rechecks the button.
        picker = new UserInfoPicker(this) {
            @Override
            public void onSelectionChanged() {
                refreshStartButton();
            }
        };
        // Info and rows must be attached before setDefaultHint, because that call reads info and
        // fills only rows that are already set.
        picker.setUserInfo(userInfo);
        picker.genderView = liGender;
        picker.birthView = liBirth;
        picker.heightView = liHeight;
        picker.setDefaultHint(getString(R.string.complete_must_input));
        // Sets the button's starting state from the saved data; for example, if all three values
        // were saved earlier, it is enabled right away.
        refreshStartButton();

        if (fromGuide) {
            // 来自引导页, 隐藏返回按钮
            getToolBar().getBackImageView().setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.li_gender)
    public void onGenderClicked() {
        Analytics.trackEvent(context, "{\"event_id\":614004,\"event_name\":\"点击性别\",\"action_type\":\"点击\"}");
        picker.showGenderPicker();
    }

    @OnClick(R.id.li_birth)
    public void onBirthClicked() {
        Analytics.trackEvent(context, "{\"event_id\":614006,\"event_name\":\"点击生日\",\"action_type\":\"点击\"}");
        picker.showBirthPicker();
    }

    @OnClick(R.id.li_height)
    public void onHeightClicked() {
        Analytics.trackEvent(context, "{\"event_id\":614005,\"event_name\":\"点击身高\",\"action_type\":\"点击\"}");
        picker.showHeightPicker();
    }

    /**
     * Saves the whole userInfo on every call, including the first one from init, and only then
     * decides whether the start button is enabled.
     */
    private void refreshStartButton() {
        UserPrefs.setUserInfo(userInfo);
        tvStartWeight.setEnabled(ProfileChecker.isProfileComplete(userInfo));
    }

    @OnClick(R.id.tv_start_weight)
    public void onStartWeightClicked() {
        Analytics.trackEvent(context, "{\"event_id\":606003,\"event_name\":\"点击准备好了开始上秤\",\"action_type\":\"点击\"}");
        // The start button is enabled only when ProfileChecker accepts the profile, so this
        // normally opens the device screen with complete data.
        openActivity(HeTaiDeviceActivity.class);
    }

    @Override
    protected boolean useTitleBar() {
        return true;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    @Subscribe
    public void onEvent(EventMessage eventMessage) {
        super.onEvent(eventMessage);
        // Calls equals on the literal, so a message with a null type is simply ignored; another
        // screen posting this type closes this one.
        if ("EVENT_FINISH_OLD_RECOMMEND".equals(eventMessage.getType())) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts tracking page 606; onPause ends the same page id, so each resume and pause form a
        // matching pair.
        Analytics.trackPageView(context, "{\"page_id\":606,\"page_name\":\"信息补全页\"}");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.trackPageEnd(this, "606");
    }

    @Override
    public void onBackPressed() {
        // From the guide flow, Back only opens a dialog; Confirm dismisses it and finishes the
        // activity, and Cancel just dismisses it so the user stays.
        if (fromGuide) {
            // 来自引导页
            new MessageDialog.Builder(this)
                    .setMessage(getString(R.string.alert_device_not_connect))
                    .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            finish();
                        }
                    })
					.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .show();
        } else {
            super.onBackPressed();
        }
        // Logged on every back press in both branches, and before the user has answered the
        // dialog.
        Analytics.trackEvent(context, "{\"event_id\":606005,\"event_name\":\"返回\",\"action_type\":\"点击\"}");
    }
}
