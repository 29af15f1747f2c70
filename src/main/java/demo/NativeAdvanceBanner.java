/*
 * Shows a bottom native ad in one of three layouts, all inflated once into the activity's content
 * frame and switched by visibility. beforeRender uses styleType as the index into both lists.
 * delayLoadAd throttles reloads so at most one delayed load is queued. In touch mode, an ad click
 * hides a touch button and starts a timer through resetCheckTime. When the timer fires, it shows
 * the button again and then either reloads or re-renders. The checking, loading and checkTime
 * fields are the state these callbacks share.
 */
package demo;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.cxm.hdyx.huawei.R;
import com.huawei.hms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class NativeAdvanceBanner extends NativeAdvance {

    /**
     * Index 0, 1 and 2 hold the banner1, banner2 and alive layouts in that order, matching
     * queries, so one styleType value selects both.
     */
    List<View> views = new ArrayList<>();
    List<AQuery> queries = new ArrayList<>();
    /**
     * True while a touch-button timer is pending. showTop does nothing while it is set, and
     * checkTime will not start a second timer.
     */
    private boolean checking = false;
    /**
     * Set while a delayed reload is queued and cleared just before that reload runs.
     */
    private boolean loading = false;
    /**
     * Epoch milliseconds of the latest timer start. A pending timer whose captured time no longer
     * matches this value has been superseded and does nothing.
     */
    private long checkTime = 0;

    public NativeAdvanceBanner() {
        styleType = 0;
        layoutId = R.layout.activity_native_advance_banner1;
        name = "NativeAdvanceBanner";
        TAG = name;
        nativeId = "i26m853ban";
    }

    @Override
    protected void initView() {
        // All three layouts are inflated once and stay attached to the content frame. Switching
        // style only toggles visibility, so views and queries must keep the same index order.
        final View view = LayoutInflater.from(appContext).inflate(R.layout.activity_native_advance_banner1, null);
        views.add(view);
        final View view2 = LayoutInflater.from(appContext).inflate(R.layout.activity_native_advance_banner2, null);
        views.add(view2);
        final View view3 = LayoutInflater.from(appContext).inflate(R.layout.activity_native_advance_alive, null);
        views.add(view3);
        final AQuery query = new AQuery(view);
        final AQuery query2 = new AQuery(view2);
        final AQuery query3 = new AQuery(view3);
        queries.add(query);
        queries.add(query2);
        queries.add(query3);

        // The cast assumes appContext is an Activity. The views go directly into its content
        // FrameLayout, which draws later children above earlier ones.
        Window window = ((Activity) appContext).getWindow();
        FrameLayout layout = window.getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        layout.addView(view);
        layout.addView(view2);
        layout.addView(view3);
        // Each close handler hides its own view rather than nativeView, so it stays correct
        // whichever style is current.
        query.id(R.id.close_iv).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.GONE);
                onClose();
            }
        });
        query2.id(R.id.close_iv).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view2.setVisibility(View.GONE);
                onClose();
            }
        });
        query3.id(R.id.close_iv).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view3.setVisibility(View.GONE);
                onClose();
            }
        });
        // All three start hidden, and nativeView and mAQuery default to style 0 until beforeRender
        // selects by styleType.
        view.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        nativeView = view;
        mAQuery = query;
    }

    /**
     * Hides the previous selection before switching so the old style does not stay on screen.
     * styleType must be 0, 1 or 2, or ArrayList.get throws IndexOutOfBoundsException.
     */
    @Override
    protected void beforeRender() {
        if(nativeView != null) {
            nativeView.setVisibility(View.GONE);
        }
        nativeView = views.get(styleType);
        mAQuery = queries.get(styleType);
    }

    /**
     * Queues one reload after bottomNativeRefreshDur seconds; for example, 30 gives a 30000 ms
     * delay. Calls made while a reload is queued are logged and dropped instead of stacking extra
     * loads.
     */
    @Override
    protected void delayLoadAd() {
        if(loading) {
            Log.e(TAG, "delayLoadAd: have loading!");
            return;
        }
        loading = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               loading = false;
               loadAd();
            }
        }, MainActivity.bottomNativeRefreshDur * 1000);
    }

    /**
     * Starts the touch-button timer unless one is already pending. After gameBottomNativeOffDur
     * seconds it shows the button and then reloads or re-renders.
     */
    private void checkTime() {
        if(checking) {
            return;
        }
        checking = true;
        // Example: a timer started at 1000 and restarted at 5000 leaves checkTime at 5000, so the
        // first runnable sees 1000 != 5000 and returns.
        checkTime = new Date().getTime();
        final long curtime = checkTime;
        Log.e(TAG, "checkTime: curtime=" + curtime);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(curtime != checkTime) {
                    Log.e(TAG, "run: cannot changeing checking curtime!= checktime");
                    return;
                }
                // checking must be cleared before showTop, which does nothing while it is set.
                checking = false;
                showTop();
                // This is a reference comparison. When the current ad data is the very object held
                // in mTmpAdData a new load is requested; otherwise delayRender runs.
                if(mINativeAdData == mTmpAdData) {
                    loadAd();
                } else {
                    delayRender();
                }
                Log.e(TAG, "run: timeup show top  checing = false =" + MainActivity.gameBottomNativeOffDur);
            }
        }, MainActivity.gameBottomNativeOffDur * 1000);
    }
    /**
     * Clearing checking lets checkTime through, and its new stamp makes any earlier pending
     * runnable return without acting.
     */
    private void resetCheckTime() {
        checking = false;
        checkTime();
    }

    @Override
    protected void initTouch() {
        if(isTouch) {
            showTop();
        } else {
            mAQuery.id(R.id.touch_bn).visibility(View.GONE);
            showAndHideTouch(false);
        }
    }

    private void showTop() {
        if(!checking) {
            mAQuery.id(R.id.touch_bn).visibility(View.VISIBLE);
            showAndHideTouch(true);
        }
    }
    /**
     * Adds 0.5 before truncating to round to pixels: at density 3.0, 30 dp gives 90.5 and returns
     * 90.
     */
    public int dip2px(float dpValue) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }
    /**
     * The cast requires the container's parent to be a RelativeLayout. true sets a zero bottom
     * margin and false sets minus 30 dp, for example -90 px at density 3.0. It acts on whichever
     * nativeView is current.
     */
    private void showAndHideTouch(boolean flag) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) nativeView.findViewById(R.id.native_ad_container).getLayoutParams();
        lp.setMargins(0, 0, 0, flag ? 0 : -dip2px(30));
        nativeView.findViewById(R.id.native_ad_container).setLayoutParams(lp);
    }
    /**
     * Reports the click first. In touch mode it hides the button, re-enables close and restarts
     * the timer, then either hides the banner and loads or re-renders, using the same reference
     * test as the timer. Outside touch mode it only re-renders.
     */
    @Override
    protected void onClickAd() {
        sendClickMsg();
        if(isTouch) {
            mAQuery.id(R.id.touch_bn).visibility(View.GONE);
            showAndHideTouch(false);
            mAQuery.id(R.id.close_iv).clickable(true);
            Log.e(TAG, "---------onClickAd: " + name);
            resetCheckTime();
            if(mINativeAdData==mTmpAdData) {
                ShowAndHideBanner(true);
                nativeView.setVisibility(View.GONE);
                loadAd();
            } else {
                delayRender();
            }
        } else {
            delayRender();
        }
    }

    /**
     * Renders immediately once the superclass has handled the loaded result.
     */
    @Override
    public void onAdSuccess(NativeAd result) {
        super.onAdSuccess(result);
        render(true);
    }
}
