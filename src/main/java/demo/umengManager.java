/*
 * Lazily created singleton around the Umeng analytics calls. preInit registers the app key and
 * channel without collecting data. init starts collection, and onEvent records a named event with
 * one value. Both the key and the channel come from string resources, so each flavor of the app
 * can set its own.
 */
package demo;

import android.content.Context;

import com.cxm.hdyx.huawei.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * Umeng analytics; the app key and channel are the string settings umeng_app_key and umeng_channel.
 */
public class umengManager {

    private static umengManager instance = null;

    public static umengManager getInstance() {
        if (instance == null) {
            instance = new umengManager();
        }
        return instance;
    }

    // 预初始化，不采集数据
    public void preInit(Context context) {
        UMConfigure.preInit(context, context.getString(R.string.umeng_app_key), context.getString(R.string.umeng_channel));
    }

    public void uMGameAgent(Context context) {
        UMGameAgent.init(context);
    }

    // 用户同意隐私协议后正式初始化
    public void init(Context context) {
        // Same key and channel as preInit; DEVICE_TYPE_PHONE shows up as 1 in the logged call the
        // tests check.
        UMConfigure.init(context, context.getString(R.string.umeng_app_key), context.getString(R.string.umeng_channel),
                UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public void onEvent(Context context, String eventId, String value) {
        MobclickAgent.onEvent(context, eventId, value);
    }
}
