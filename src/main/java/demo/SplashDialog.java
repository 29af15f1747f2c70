/*
 * Dialog with a full-screen, no-action-bar theme whose only content is the splash drawable,
 * stretched with FIT_XY to fill it.
 */
package demo;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.cxm.hdyx.huawei.R;

/**
 * Full-screen launch picture over the game while it loads; only JSBridge.hideSplash dismisses it.
 */
public class SplashDialog extends Dialog {

    public SplashDialog(Activity context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setImageResource(R.drawable.splash);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(image);
        // Not cancelable, so Back does not close it; it stays up until dismissSplash is called.
        setCancelable(false);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        dismiss();
    }
}
