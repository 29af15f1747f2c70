/*
 * Shows a larger bottom native ad in one of two layouts, both inflated once into the activity's
 * content frame and switched by visibility. beforeRender uses styleType as the index into both
 * lists. delayLoadAd throttles reloads so at most one delayed load is queued at a time.
 */
package demo;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.androidquery.AQuery;
import com.cxm.hdyx.huawei.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdvanceBigBanner extends NativeAdvance {

    /**
     * Index 0 is banner3 and index 1 is banner4, in step with queries, so styleType must be 0 or
     * 1.
     */
    List<View> views = new ArrayList<>();
    List<AQuery> queries = new ArrayList<>();
    /**
     * Set while a delayed reload is queued and cleared just before it runs, so the next call is
     * accepted again.
     */
    private boolean loading = false;

    public NativeAdvanceBigBanner() {
        layoutId = R.layout.activity_native_advance_banner1;
        name = "NativeAdvanceBigBanner";
        TAG = name;
        styleType = 0;
    }

    @Override
    protected void initView() {
        // Both layouts are inflated once and stay attached; switching only changes visibility, and
        // views/queries must keep the same index order.
        final View view = LayoutInflater.from(appContext).inflate(R.layout.activity_native_advance_banner3, null);
        views.add(view);
        final View view2 = LayoutInflater.from(appContext).inflate(R.layout.activity_native_advance_banner4, null);
        views.add(view2);
        final AQuery query = new AQuery(view);
        final AQuery query2 = new AQuery(view2);
        queries.add(query);
        queries.add(query2);

        // Assumes appContext is an Activity; the views are added straight into its content frame.
        Window window = ((Activity) appContext).getWindow();
        FrameLayout layout = window.getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        layout.addView(view);
        layout.addView(view2);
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
        // Both start hidden, and nativeView and mAQuery default to index 0 until beforeRender
        // runs.
        view.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        nativeView = view;
        mAQuery = query;
    }

    /**
     * Hides the old selection before switching so a style change does not leave it visible.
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
     * Waits bottomNativeRefreshDur seconds, multiplied by 1000 for postDelayed, before calling
     * loadAd. Calls made while one is queued are logged and ignored.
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
}
