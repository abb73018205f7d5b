/*
 * Edits gender, birth year and month, and height in a shared UserInfoData through wheel dialogs,
 * and shows each value in its row. Each show method first returns if its row is not attached. It
 * then builds the wheel entries, selects the stored value or a default, and shows a
 * PickDataDialog. On confirm, it writes the choice back into the info, updates the row, runs the
 * optional callback and then calls the overridable onSelectionChanged hook. setUserInfo must be
 * called before setDefaultHint or any picker, since all of them read the info.
 */
package com.zalderio.scales.personal;

import android.text.TextUtils;

import com.bigkoo.pickerview.lib.WheelView;
import com.zalderio.basebusiness.base.CommonBaseActivity;
import com.zalderio.basebusiness.entity.UserInfoData;
import com.zalderio.scales.R;
import com.zalderio.scales.widget.ListItemLayout;
import com.zalderio.scales.widget.PickDataDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 性别, 生日, 身高编辑
 */
public class UserInfoPicker {

    private CommonBaseActivity activity;
    /**
     * The rows are package-visible and assigned directly by the caller; a row left null makes its
     * picker do nothing and setDefaultHint skip it.
     */
    ListItemLayout genderView;
    ListItemLayout birthView;
    ListItemLayout heightView;

    /**
     * Held by reference and changed in place by the confirm handlers, so the caller's object sees
     * every change.
     */
    private UserInfoData info;
    private String defaultHint;

    public UserInfoPicker(CommonBaseActivity activity) {
        this.activity = activity;
        // Starting hint; setDefaultHint replaces it and also fills the rows.
        defaultHint = getString(R.string.user_please_select);
    }

    private String getString(int resId) {
        return activity.getString(resId);
    }

    /**
     * Empty hook, called last in every confirm handler, after the info, the row and onDone have
     * been updated, so overrides see the new values.
     */
    public void onSelectionChanged() {

    }

    /**
     * Besides storing the hint, it fills every attached row; rows assigned after this call are not
     * filled by it.
     */
    public void setDefaultHint(String defaultHint) {
        this.defaultHint = defaultHint;

        if (birthView != null) {
            // Emptiness is checked on getBirthday, but the row shows getBirthYM.
            String text = (TextUtils.isEmpty(info.getBirthday())) ? defaultHint : info.getBirthYM();
            birthView.setValue(text);
        }
        if (genderView != null) {
            // Any positive sex goes to formatGender; a value other than 1 or 2, such as 3, still
            // ends up showing the hint.
            String text = (info.getSex() > 0) ? formatGender() : defaultHint;
            genderView.setValue(text);
        }
        if (heightView != null) {
            String text = (info.getHeight() > 0) ? formatHeight() : defaultHint;
            heightView.setValue(text);
        }
    }

    private String formatHeight() {
        // Gives the same text as the wheel entries; for example, a height of 172 becomes "172 cm".
        return info.getHeight() > 0 ? String.format("%s cm", info.getHeight()) : defaultHint;
    }

    private String formatGender() {
        String strGender;
        // The codes match the wheel order plus one: 1 is the first entry (user_girl), and 2 is the
        // second (user_boy).
        switch (info.getSex()) {
            case 1:
                strGender = getString(R.string.user_girl);
                break;
            case 2:
                strGender = getString(R.string.user_boy);
                break;
            default:
                strGender = defaultHint;
        }
        return strGender;
    }

    public final void showGenderPicker() {
        // Overload without a completion callback; the version below accepts null.
        showGenderPicker(null);
    }

    public final void showGenderPicker(final Runnable onDone) {
        if (genderView == null) {
            return;
        }

        final List<String> genders = new ArrayList<>();
        genders.add(getString(R.string.user_girl));
        genders.add(getString(R.string.user_boy));

        // With no stored sex, the first entry is preselected; a stored 2 selects index 1.
        int sex = 1;

        if (info.getSex() > 0) {
            sex = info.getSex();
        }

        new PickDataDialog(activity)
                .setTitle(getString(R.string.user_select_gender))
                .addWheel(genders, sex - 1, false)
                .setOnConfirmListener(new PickDataDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(List<WheelView> wheelViews) {
                        // Converts the wheel index back to a code: index 0 stores 1, and index 1
                        // stores 2.
                        int sexIndex = wheelViews.get(0).getCurrentItem();
                        genderView.setValue(genders.get(sexIndex));
                        info.setSex(sexIndex + 1);
                        if (onDone != null) {
                            onDone.run();
                        }
                        onSelectionChanged();
                    }
                })
                .show();
    }

    public final void showBirthPicker() {
        showBirthPicker(null);
    }

    public final void showBirthPicker(Runnable onDone) {
        if (birthView == null) {
            return;
        }

        List<String> years = new ArrayList<>();
        // 107 entries from 1900 to 2006, so the index is year minus 1900; for example, 1990 is
        // index 90.
        for (int i = 1900; i <= 2006; i++) {
            years.add(String.valueOf(i));
        }

        List<String> months = new ArrayList<>();
        // Entries 1 to 12, so the index is month minus 1.
        for (int i = 1; i <= 12; i++) {
            months.add(String.valueOf(i));
        }

        // The year and month fall back separately; a stored year with no month opens on that year
        // and month 10.
        int year = 1990;
        int month = 10;

        if (info.getBirthYear() > 0) {
            year = info.getBirthYear();
        }

        if (info.getBirthMonth() > 0) {
            month = info.getBirthMonth();
        }

        new PickDataDialog(activity)
                .setTitle(getString(R.string.select_birthday))
                .addWheel(years, year - 1900)
                .addWheel(months, month - 1, true)
                .setOnConfirmListener(new PickDataDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(List<WheelView> wheelViews) {
                        int yearIndex = wheelViews.get(0).getCurrentItem();
                        int monthIndex = wheelViews.get(1).getCurrentItem();

                        // Reverses the index mapping; indices 90 and 9 store 1990 and month 10.
                        info.setBirth(yearIndex + 1900, monthIndex + 1);
                        birthView.setValue(info.getBirthYM());

                        if (onDone != null) {
                            onDone.run();
                        }

                        onSelectionChanged();
                    }
                })
                .show();
    }

    public final void showHeightPicker() {
        showHeightPicker(null);
    }

    public final void showHeightPicker(Runnable onDone) {
        if (heightView == null) {
            return;
        }

        List<String> heights = new ArrayList<>();
        // 201 entries from 50 to 250 cm, so the index is height minus 50; the default 160 is index
        // 110.
        for (int i = 50; i <= 250; i++) {
            heights.add(i + " cm");
        }

        int height = 160;
        if (info.getHeight() > 0) {
            height = info.getHeight();
        }

        new PickDataDialog(activity)
                .setTitle(getString(R.string.user_select_height))
                .addWheel(heights, height - 50)
                .setOnConfirmListener(new PickDataDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(List<WheelView> wheelViews) {
                        final int heightIndex = wheelViews.get(0).getCurrentItem();
                        info.setHeight(heightIndex + 50);

                        // The height was just set to at least 50, so formatHeight gives the same
                        // text as the chosen wheel entry.
                        heightView.setValue(formatHeight());

                        if (onDone != null) {
                            onDone.run();
                        }

                        onSelectionChanged();
                    }
                })
                .show();
    }

    /**
     * Stores the reference without copying; it must come before setDefaultHint or any show method,
     * since they read info.
     */
    public void setUserInfo(UserInfoData data) {
        this.info = data;
    }
}
