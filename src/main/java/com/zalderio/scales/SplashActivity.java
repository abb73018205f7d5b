/*
 * Splash screen that starts a 2 s fallback timer, may fetch ads and show them in turn under a
 * countdown, then asks for storage and location permissions and opens either the
 * profile-completion screen or the body-info screen. If the first ad bitmap arrives before the
 * fallback fires, it cancels the fallback and starts the countdown; fallbackFired stops a later
 * bitmap from doing so. Both paths end in requestPermissionsThenProceed, whose callback calls
 * navigateNext. startActivity is overridden to launch for a result, so returning from a launched
 * screen calls navigateNext again.
 */
package com.zalderio.scales;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.common.basecomponent.utils.DeviceUtils;
import com.zalderio.basebusiness.api.CampaignApi;
import com.zalderio.basebusiness.base.CommonBaseActivity;
import com.zalderio.basebusiness.entity.AdsData;
import com.zalderio.basebusiness.entity.ComponentModel;
import com.zalderio.basebusiness.entity.UserInfoData;
import com.zalderio.basebusiness.net.OnResponseCallback;
import com.zalderio.basebusiness.util.UserPrefs;
import com.zalderio.scales.permission.PermissionRequester;
import com.zalderio.scales.bodyinfo.BodyInfoActivity;
import com.zalderio.scales.personal.UserCompleteInfoActivity;
import com.zalderio.scales.widget.RoundTextProgressBar;

import java.util.List;

public class SplashActivity extends CommonBaseActivity {

    @BindView(R.id.iv_splash)
    ImageView ivAnimation;

    @BindView(R.id.iv_ads)
    ImageView ivAds;

    @BindView(R.id.tv_countdown)
    RoundTextProgressBar tvCountDown;

    /**
     * Set when permissions are denied without a permanent refusal; onResume then proceeds when the
     * user returns.
     */
    boolean permissionDenied = false;

    /**
     * Set once the 2 s fallback has moved on, so an ad that loads later starts no countdown.
     */
    private boolean fallbackFired = false;

    /**
     * Fetched ads with expired entries removed; showAd, startCountdown (total delay) and showAdAt
     * all read it by index.
     */
    private List<AdsData> adsList;

    /**
     * The ad now on screen; the click handler reads it at tap time, so a click follows the
     * rotation.
     */
    private AdsData currentAd;

    /**
     * Used for every launch from this activity, because startActivity below always goes through
     * startActivityForResult.
     */
    public static final int REQUEST_CODE = 1;

    @Override
    protected void initListeners() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitleBarVisible(false);
        loadAds();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void preOnCreate() {
        // requestWindowFeature has to run before the content view is set, so it is done here
        // rather than in init.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // SDK 12 to 18 hide the navigation bar; the window flag above hides the status bar.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // Immersive sticky mode hides status and navigation bars; a swipe shows them only
            // briefly.
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending fallback so it cannot request permissions or navigate after the screen
        // is gone.
        ivAnimation.removeCallbacks(proceedRunnable);
    }

    void loadAds() {
        // The device id is stored once; later launches keep the saved value.
        if(TextUtils.isEmpty(UserPrefs.getDeviceId())) {
            UserPrefs.setDeviceId(DeviceUtils.getDeviceId(context));
        }

        // Fallback: unless an ad bitmap arrives first and cancels it, this proceeds after 2000 ms.
        ivAnimation.postDelayed(proceedRunnable, 2000);

        // The countdown stays hidden until an ad bitmap is ready.
        tvCountDown.setVisibility(View.GONE);

        // Ads are fetched only when the first-time flag is cleared and a channel is selected;
        // otherwise only the fallback moves on.
        if(!UserPrefs.isFirstTimeV24()) {
            if (UserPrefs.isChannelSelected()) {

                CampaignApi.getAdvertising(context, new OnResponseCallback<List<AdsData>>() {
                    @Override
                    public void onSuccess(List<AdsData> result) {
                        onAdsLoaded(result);
                    }

                    public void onAdsLoaded(List<AdsData> listData) {
                        // With no ads the fallback remains the only way forward.
                        if (listData == null || listData.size() <= 0) {
                            return;
                        }
                        if (isFinishing()) {
                            return;
                        }
                        SplashActivity.this.adsList = listData;
                        // drop expired ads
                        for (int j = SplashActivity.this.adsList.size() - 1; j >= 0; j--) {
                            String expireTime = SplashActivity.this.adsList.get(j).getExpireTime();
                            // expireTime is compared as epoch milliseconds; null means the ad
                            // never expires, and a non-numeric value throws NumberFormatException.
                            if (expireTime != null && Long.parseLong(expireTime) < System.currentTimeMillis()) {
                                SplashActivity.this.adsList.remove(j);
                            }
                        }
                        // If every ad has expired, nothing is shown and the fallback proceeds.
                        if (SplashActivity.this.adsList.size() > 0) {
                            showAd();
                        }
                    }

                });
            }
        }
    }

    private Runnable proceedRunnable = new Runnable() {
        @Override
        public void run() {
            // Set first, so a bitmap that finishes loading afterwards does not start a second
            // path.
            fallbackFired = true;
            requestPermissionsThenProceed();
        }
    };

    /**
     * The countdown starts only when the first bitmap arrives before the 2 s fallback has fired.
     * If loading never completes, the fallback proceeds.
     */
    private void showAd() {
        // Only the first ad's bitmap arrival starts the countdown; later ads are shown by
        // showAdAt.
        currentAd = adsList.get(0);
        Glide.with(this).load(currentAd.getAdvertPic()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                ivAds.setImageBitmap(resource);
                startCountdown();
            }
        });
    }

    private void startCountdown() {
        // The fallback has already moved on, so a late bitmap only fills the image view.
        if (fallbackFired) {
            return;
        }
        // The countdown now owns proceeding, so the 2 s fallback is cancelled.
        ivAnimation.removeCallbacks(proceedRunnable);

        tvCountDown.setVisibility(View.VISIBLE);

        // Countdown length is the sum of all ad delays; e.g. delays 3000 and 2000 give 5000, the
        // same units postDelayed uses as milliseconds below.
        int delayTime = 0;
        for (AdsData ad : adsList) {
            delayTime += ad.getDelayTime();
        }

        tvCountDown.startCountDown(delayTime, new Runnable() {
            @Override
            public void run() {
                requestPermissionsThenProceed();
            }
        });

        // After the first ad's own delay the rotation continues at index 1; with one ad,
        // showAdAt(1) returns at once.
        ivAds.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAdAt(1);
            }
        }, currentAd.getDelayTime());

        ivAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsData currAd = currentAd;
                if(currAd == null || currAd.getJumpTarget() == null){
                    return;
                }
                handleAdClick(currAd);
            }
        });

        tvCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissionsThenProceed();
            }
        });
    }

    /**
     * Shows ad at index, then schedules the next one after this ad's delay. The chain stops past
     * the last index or once the screen is destroyed.
     */
    private void showAdAt(final int index){
        // Stops past the last index or once the screen is destroyed.
        if (index >= adsList.size() || isActivityDestroyed()) {
            return;
        }

        final AdsData ad = adsList.get(index);
        currentAd = ad;
        // The bitmap loads asynchronously, so the image changes when it is ready, while the next
        // switch is timed from this call.
        Glide.with(this).load(ad.getAdvertPic()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                ivAds.setImageBitmap(resource);
            }
        });

        // Each ad stays for its own delay before the next index is shown.
        ivAds.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAdAt(index + 1);
            }
        }, ad.getDelayTime());
    }

    private void handleAdClick(AdsData item) {
        ComponentModel componentItem = new ComponentModel();
        int jumpType = item.getJumpType();
        // Jump type 25 treats the target as a URL; any other type treats it as a component id, and
        // the type is copied onto the model either way.
        if (jumpType == 25) {
            componentItem.setJumpUrl(item.getJumpTarget());
        } else {
            componentItem.setComponentId(item.getJumpTarget());
        }
        componentItem.setComponentType(jumpType);
    }

    void navigateNext() {
        // When the inherited exitOnBack flag is set, the screen just closes instead of navigating.
        if (exitOnBack) {
            finish();
        } else {
            UserInfoData userInfo = UserPrefs.getUserInfo();
            Intent intent;
            // Clearing the first-time flag lets later launches request ads.
            UserPrefs.setFirstTimeV24(false);
            // A missing or incomplete profile goes to the completion screen, marked with the
            // from_guide extra; otherwise to body info.
            if (!ProfileChecker.isProfileComplete(userInfo)) {
                intent = new Intent(context, UserCompleteInfoActivity.class);
                intent.putExtra("from_guide", true);
            } else {
                intent = new Intent(context, BodyInfoActivity.class);
            }

            // Calls super directly to bypass the override, so this launch is not for a result and
            // finish follows at once.
            super.startActivity(intent);
            finish();
        }
    }

    private void requestPermissionsThenProceed(){
        // Dialogs are off, so PermissionRequester reports a denial straight through the callback
        // instead of prompting.
        PermissionRequester requester = new PermissionRequester((Activity) context, false);
        requester.setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .setRationaleMessage(getString(R.string.auth_permission_denied_tips))
                .setCallback(new PermissionRequester.Callback() {
                    @Override
                    public void onPermissionResult(boolean granted, boolean permanentlyDenied) {
                        // Granting and permanent refusal both proceed; only a pending trip to
                        // settings waits for onResume.
                        if (granted) {
                            navigateNext();
                        } else if (!permanentlyDenied) {
                            // continue once the user comes back from the settings screen
                            permissionDenied = true;
                        } else {
                            navigateNext();
                        }
                    }
                }).request();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Proceeds when returning from the settings screen after a non-permanent denial.
        if(permissionDenied){
            navigateNext();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // back is disabled on the splash screen
    }

    @Override
    public void startActivity(Intent intent) {
        // Every launch from this activity, including ones made by base-class code, becomes a
        // for-result launch with REQUEST_CODE.
        super.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from a screen launched here runs navigation again.
        if(requestCode == REQUEST_CODE){
            navigateNext();
        }
    }
}
