/*
 * Runs a native insert ad that does not fall back to a banner on failure and reloads after
 * bigNativeRefreshDur seconds, with at most one load queued. On close or click it re-enables the
 * close button and reports the finish to MainActivity.
 */
package demo;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.cxm.hdyx.huawei.R;

public class NativeAdvanceInsert extends NativeAdvance {
    public NativeAdvanceInsert() {
        layoutId = R.layout.activity_native_advance_insert;
        failedShowBanner = false;
        name = "NativeAdvanceInsert";
        TAG = name;
    }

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
        }, MainActivity.bigNativeRefreshDur * 1000);
    }

    @Override
    protected void onClose() {
        super.onClose();
        mAQuery.id(R.id.close_iv).clickable(true);
        MainActivity.showNativeFinish();
    }


    /**
     * onClose runs before isClick and isShow are set, so the close path still sees the flags as
     * they were before the click.
     */
    @Override
    protected void onClickAd() {
        sendClickMsg();
        onClose();
        isClick = true;
        isShow = false;
        nativeView.setVisibility(View.GONE);
    }

    @Override
    protected void onShowAd() {
        super.onShowAd();
    }

}
