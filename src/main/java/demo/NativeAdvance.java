/*
 * Shared lifecycle for native ads drawn over the game. init inflates a hidden layout and starts a
 * load. showAd records how the ad should look and then either loads or schedules a render 200 ms
 * later. render fills the title, image and button from the held ad. A failed load is logged,
 * brings up MainActivity's banner while the ad is meant to be shown and failedShowBanner holds,
 * and then calls the subclass's delayLoadAd. layoutId must name a layout resource before init
 * runs, since initView inflates it.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.cxm.hdyx.huawei.R;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;

/**
 * Base of the native ads. A loaded ad is held in mINativeAdData and rendered into nativeView only
 * while shown; mTmpAdData is the ad last rendered. Subclasses pick the layouts, the reload timer
 * and what a click does.
 */
public abstract class NativeAdvance {

    protected String TAG = "NativeAdvance";
    protected String name;
    protected int styleType = 0;
    protected int layoutId;
    // 插屏默认广告位
    protected String nativeId = "testy63txaom86";
    protected Context appContext;
    protected View nativeView;
    protected AQuery mAQuery;
    protected NativeAd mINativeAdData = null;
    protected NativeAd mTmpAdData = null;
    // 加载失败时显示Banner
    protected boolean failedShowBanner = true;
    protected boolean loading = false;
    protected boolean isClick = false;
    protected boolean isShow = false;
    protected boolean isTouch = false;
    /**
     * Vertical offset in dp; render turns it into pixels with MainActivity.dip2px and moves the
     * view up by that amount.
     */
    protected int offy = 0;
    protected String statisticsData;
    protected boolean useBtnAction = false;

    public void init(Activity activity) {
        appContext = activity;
        initView();
        loadAd();
    }

    public void changeNativeID(String id) {
        nativeId = id;
    }

    public void showAd(boolean isTouch, int offy, String statisticsData, int styleType, boolean useBtnAction) {
        this.isTouch = isTouch;
        this.offy = offy;
        this.statisticsData = statisticsData;
        this.styleType = styleType;
        this.useBtnAction = useBtnAction;
        isShow = true;
        isClick = false;
        // With no ad held, the show waits on loadAd; in this class onAdSuccess only stores the
        // result, so nothing renders until showAd is called again or a subclass acts on the new
        // ad.
        if (mINativeAdData == null) {
            loadAd();
        } else {
            // render(true) runs after 200 ms and also starts the reload timer; if hideAd runs
            // first, render returns early because isShow is false.
            delayRender();
        }
    }

    public void hideAd() {
        isShow = false;
        nativeView.setVisibility(View.GONE);
    }

    /**
     * Each call builds a new loader for the current nativeId, so changeNativeID affects only later
     * loads.
     */
    protected void loadAd() {
        new NativeAdLoader.Builder(appContext, nativeId).setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                onAdSuccess(nativeAd);
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                Log.e(TAG, "onAdFailed: " + name + " " + errorCode);
                // The banner stands in only while this ad is meant to be on screen; a failure in
                // the background just schedules the subclass's retry.
                if (isShow) {
                    ShowAndHideBanner(true);
                }
                delayLoadAd();
            }
        }).build().loadAd(new AdParam.Builder().build());
    }

    public void onAdSuccess(NativeAd result) {
        Log.e(TAG, "onAdSuccess: " + name + " " + result.getTitle());
        // Replaces any ad held before; mTmpAdData still points at the one last rendered.
        mINativeAdData = result;
    }

    /**
     * Renders the held ad while shown; loadNext starts the reload timer for the next one.
     */
    protected void render(boolean loadNext) {
        // Returns before touching any view when hidden or when nothing is loaded, so a delayed
        // render that fires after hideAd does nothing.
        if (!isShow || mINativeAdData == null) {
            return;
        }
        beforeRender();
        mAQuery.id(R.id.ad_title).text(mINativeAdData.getTitle());
        mAQuery.id(R.id.ad_image).image(mINativeAdData.getImages().get(0).getDrawable());
        mAQuery.id(R.id.ad_btn).text(mINativeAdData.getCallToAction());
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAd();
            }
        };
        // With useBtnAction only the ad's button opens it.
        View container = nativeView.findViewById(R.id.native_ad_container);
        container.setOnClickListener(useBtnAction ? null : click);
        container.setClickable(!useBtnAction);
        nativeView.findViewById(R.id.ad_btn).setOnClickListener(click);
        // 误触模式下关闭按钮不可点，点击落到广告上
        mAQuery.id(R.id.close_iv).clickable(!isTouch);
        // Negative, so a positive offy lifts the view: for example, offy 10 at density 2 gives
        // dip2px 20 and a translation of -20 px.
        nativeView.setTranslationY(-MainActivity.dip2px(offy));
        nativeView.setVisibility(View.VISIBLE);
        // A successful render hides any fallback banner that an earlier failure brought up.
        ShowAndHideBanner(false);
        initTouch();
        // mTmpAdData keeps the rendered ad even after onAdSuccess replaces mINativeAdData with a
        // newer load.
        mTmpAdData = mINativeAdData;
        onShowAd();
        // delayRender passes true, so each render of a shown ad schedules the next load through
        // the subclass timer.
        if (loadNext) {
            delayLoadAd();
        }
    }

    protected void delayRender() {
        // A Handler made with no looper argument binds to the calling thread's looper, so showAd
        // must be called on a thread that has one, normally the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                render(true);
            }
        }, 200);
    }

    /**
     * One layout, layoutId, added over the game.
     */
    protected void initView() {
        // Inflated with no parent, then added full-screen to the activity's content, on top of
        // what is already there.
        nativeView = LayoutInflater.from(appContext).inflate(layoutId, null);
        mAQuery = new AQuery(nativeView);
        ((Activity) appContext).addContentView(nativeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Close hides the view and calls onClose, which clears isShow; subclasses may override
        // onClose to report the close further.
        mAQuery.id(R.id.close_iv).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeView.setVisibility(View.GONE);
                onClose();
            }
        });
        nativeView.setVisibility(View.GONE);
    }

    protected void beforeRender() {
    }

    /**
     * Each subclass decides when to reload; a failed load calls this, and so does a render with
     * loadNext.
     */
    protected abstract void delayLoadAd();

    protected void initTouch() {
    }

    protected void onShowAd() {
        Log.e(TAG, "onShowAd: " + name);
    }

    protected void onClose() {
        Log.e(TAG, "onClose: " + name);
        isShow = false;
    }

    protected void onClickAd() {
        sendClickMsg();
    }

    protected void sendClickMsg() {
        // The event id is this ad's name and the value is the statisticsData passed to the last
        // showAd.
        umengManager.getInstance().onEvent(appContext, name, statisticsData);
    }

    /**
     * Shows or hides the plain banner in place of this ad, for the ads with failedShowBanner.
     */
    protected void ShowAndHideBanner(boolean show) {
        // Does nothing when this ad opts out, or when MainActivity has not created its banner yet.
        if (!failedShowBanner || MainActivity.banner == null) {
            return;
        }
        if (show) {
            MainActivity.banner.showBanner();
        } else {
            MainActivity.banner.hideBanner();
        }
    }
}
