/*
 * Hosts a LayaAir game engine view full-screen and bridges it to HMS game services and ad classes.
 * Script code calls the static methods here to show or hide ads, open links, sign in and exit, and
 * Java reports results back by evaluating `callJni.*` calls through `ConchJNI.RunJS`. Startup
 * needs two consents, both recorded in the `user_info` preferences: JosApps init success and a
 * script call to `setUserAgreed`. Only when both are recorded does `initGame` set up ads and
 * vibration, once per process. Sign-in tries a silent login first and falls back to the sign-in
 * page, and script hide/show events are gated on its success.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.GameScopes;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most bridge methods are static and reach the single live activity through the static `app` and
 * `context` fields set in `onCreate`, so they must not be called before that.
 */
public class MainActivity extends Activity {

    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    /**
     * Set only at the end of `initEngine`; the lifecycle overrides forward pause, resume and
     * destroy to the engine only when it is true.
     */
    boolean isLoad = false;

    public static final int AR_CHECK_UPDATE = 1;
    public static final int SIGN_IN_INTENT = 3000;

    /**
     * `app` and `context` hold the same instance; the code uses them interchangeably for UI-thread
     * posting and dialogs.
     */
    public static MainActivity app =null;
    private static Vibrator myVibrator;

    public static MainActivity context=null;
    public static SplashDialog mSplashDialog;
    public static boolean isLoginSuccess = false;//是否登陆成功
    public static boolean isLogining = false;//是否正在登陆
    public static boolean isInitGame = false;//是否初始化了游戏

    /**
     * `showVideoFinish` reads values 0 to 3 from here; `sendConfigJsonText` is the only shown
     * writer.
     */
    public static int vidFollowSplash = 0;//观看视频后是否跟随开屏广告显示 0：不跟随 1：始终跟随
    public static int bottomNativeRefreshDur = 30; //底部原生广告刷新时间
    public static int bigNativeRefreshDur = 30; //大图原生广告刷新时间
    public static int gameBottomNativeOffDur = 30; //游戏内底部原生隐藏时间

    public static BannerAds banner = null;

    private static InterstitialAds interstitial = null;

    public static VideoAds video = null;

    public NativeAdvanceBanner nativeBanner = null;

    public NativeAdvanceInsert nativeInsert = null;

    /**
     * A second native insert with its own ad id, shown by `showNativeAd` type 4; it is private, so
     * script code reaches it only through that method.
     */
    private NativeAdvanceInsert nativeOtherInsert = null;

    public static SplashAds splash = null;

    public static openHtml html = null;

    public static String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before any content view is set, so this must stay
        // ahead of `initEngine`, which calls `setContentView`.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registered before the engine starts, so script-to-Java calls made during engine startup
        // can reach this activity.
        JSBridge.mMainActivity = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
        // The splash dialog is shown first and stays over the screen while the engine view is
        // built.
        initEngine();
        forceFullScreen();
        hideVirtualButton();
        // The static references are assigned only after the engine has been created; the static
        // bridge methods below dereference `context` directly.
        app = this;
        context = this;

        // Starts the HMS consent and init flow; its success callback later records one of the two
        // consents that `initGame` checks.
        initJosApps(context);
        html=new openHtml();
        html.init(context);
        umengManager.getInstance().preInit(this);
        umengManager.getInstance().uMGameAgent(this);
    }

    /**
     * 隐藏虚拟按键
     */
    private void hideVirtualButton() {
        // The immersive flags need API 19; on older devices only the fullscreen window flag from
        // `onCreate` applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 这段代码是实现应用全屏的效果，包含隐藏虚拟按键和通知栏
            View decorView = getWindow().getDecorView();
            int mUIFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(mUIFlag);
        }
    }

    /**
     * 初始化引擎
     */
    public void initEngine() {
        // The proxy must be attached before `game_plugin_init`, and the options set here are read
        // during that init call.
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "true");//设置启动模式(true:本地加载, false:服务器加载)
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
        mPlugin.game_plugin_init(3);
        // The engine supplies its own view, which replaces any layout for this activity.
        setContentView(mPlugin.game_plugin_get_view());

        isLoad = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The script side gets onHide/onShow only after a sign-in success, silent or through the
        // sign-in page.
        if (isLoginSuccess) {
            ConchJNI.RunJS(String.format("callJni.onHide();"));
        }
        // Guards against lifecycle calls reaching a plugin that was never initialised.
        if (isLoad) {
            mPlugin.game_plugin_onPause();
        }

        // onPause时隐藏悬浮窗口
        Games.getBuoyClient(this).hideFloatWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoad) {
            mPlugin.game_plugin_onResume();
        }

        // onResume时显示悬浮窗口
        Games.getBuoyClient(this).showFloatWindow();
        // Requests the current player on every resume; the result task is not observed here.
        Games.getPlayersClient(this).getGamePlayer();

        if (isLoginSuccess) {
            ConchJNI.RunJS(String.format("callJni.onShow();"));
        }
        // Re-applies the immersive flags, since the system bars can reappear while the activity is
        // in the background.
        hideVirtualButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destroy to the engine only if `initEngine` finished.
        if (isLoad) {
            mPlugin.game_plugin_onDestory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Has no effect in practice, because `dispatchKeyEvent` below never calls super, so key
        // events do not reach this method.
        return super.onKeyDown(keyCode, event);
    }

    private void forceFullScreen() {
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        try {
            // Reflection lets this run on releases without display-cutout support; there the
            // lookup throws `NoSuchFieldException` and the whole block is skipped.
            Field layoutInDisplayCutoutModeField = wlp.getClass().getField("layoutInDisplayCutoutMode");

            // Reads the static constant's value (passing null as the instance) and writes it into
            // the window attributes, so content extends into the short-edge cutout area.
            int value = wlp.getClass().getDeclaredField("LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES").getInt(null);

            layoutInDisplayCutoutModeField.setInt(wlp, value);

            final int mFlagHideNavigation =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            // The immersive-sticky constant is fetched by reflection and ORed in again; it is
            // already in the mask above, so the combined value is unchanged.
            Field field = View.class.getDeclaredField("SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
            /**
             * SYSTEM_UI_FLAG_IMMERSIVE_STICKY: hide navigation bar & status bar(也就是列表view或可以滚动的view页面)
             */
            getWindow().getDecorView().setSystemUiVisibility(mFlagHideNavigation | field.getInt(null));

        } catch (NoSuchFieldException e) {
            // On failure, no UI visibility flags are set here, and `onCreate` relies on
            // `hideVirtualButton`, called next, to apply them.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    // 短震动
    public static void vibrateShort() {
        // `myVibrator` is assigned only in `initGame`, so both vibration methods need that to have
        // run first. The argument is a duration in milliseconds: 30 here, 400 below.
        if (myVibrator.hasVibrator()) {
            myVibrator.vibrate(30);
        }
    }

    // 长震动
    public static void vibrateLong() {
        if (myVibrator.hasVibrator()) {
            myVibrator.vibrate(400);
        }
    }

    // 初始化广告类
    public void initAd() {
        // Each ad object is created and then initialised with this activity; `initGame` calls this
        // only once, guarded by `isInitGame`.
        banner = new BannerAds();
        banner.init(this);

        interstitial = new InterstitialAds();
        interstitial.init(this);

         video = new VideoAds();
         video.init(this);

        nativeBanner = new NativeAdvanceBanner();
        nativeBanner.init(this);

         nativeInsert = new NativeAdvanceInsert();
         nativeInsert.init(this);

        // The id must be changed before `init` so this instance loads a different placement than
        // `nativeInsert`.
        nativeOtherInsert = new NativeAdvanceInsert();
        nativeOtherInsert.changeNativeID("t1k1tejlkd");
        nativeOtherInsert.init(this);

        splash = new SplashAds();
        splash.init(this);
    }

    // 设置广告配置（json格式）
    public static void sendConfigJsonText(final String jsonText) {
        try {
            // Only the `vidFollowSplash` key is read. A missing key or malformed text throws
            // `JSONException`, which is logged, and the previous value stays. For example,
            // `{"vidFollowSplash":2}` sets it to 2.
            vidFollowSplash = new JSONObject(jsonText).getInt("vidFollowSplash");
            Log.e(TAG, "sendConfigJsonText: " + jsonText);
        } catch (JSONException e) {
            Log.e(TAG, "sendConfigJsonText: err=" + e.toString());
            e.printStackTrace();
        }
    }
    //dp转px
    public static int dip2px( int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. Density 1.5 and 3 dp gives 4.5
        // + 0.5 = 5.0, so 5 px; density 2.75 and 10 dp gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    // 显示Banner广告
    public static void showBannerAd() {
        // 这里处理JS调用过来的代码
        Log.e(TAG, "==== java显示Banner ====");
        if (banner != null) {
            // Ad calls arrive from script threads, so the view work is posted to the UI thread;
            // nothing happens if ads were not initialised yet.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    banner.showBanner();
                }
            });
        }
    }

    // 隐藏Banner广告
    public static void hideBannerAd() {
        // 这里处理JS调用过来的代码
        Log.e(TAG, "==== java隐藏Banner ====");
        if (banner != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    banner.hideBanner();
                }
            });
        }
    }

    // 播放视频
    public static void playVideoAd() {
        // 这里处理JS调用过来的代码
        Log.e(TAG, "==== java播放视频 ====");
        if (video != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    video.showVideo();
                }
            });
        }
    }

    // 关闭视频回调
    public void showVideoFinish(final int success) {
        Log.e(TAG, "==== java激励视频结束回调 ====" + success);
        Log.e(TAG, "==== vidFollowSplash ====" + vidFollowSplash);
        // This decides whether a splash ad follows the video. Mode 1 always shows it, mode 2 only
        // when `success` is 2, mode 3 only when `success` is 1; any other case reports straight
        // back to script. For example, mode 3 with `success` 2 skips the splash and sends
        // `callJni.showVideoFinish("2")`.
        if (vidFollowSplash == 1 || (vidFollowSplash == 2 && success == 2) || (vidFollowSplash == 3 && success == 1)) {//视频结束展示开屏
            Log.e(TAG, "====视频结束展示开屏====");
            splash.showAd(true, success);
        } else {
            // On the splash branch, `showAd(true, success)` receives the result, and this method
            // does not report to script itself.
            playVideoFinish(success);
        }
    }

    public void playVideoFinish(final int success) {
        Log.e(TAG, "==== java激励视频结束回调 ====");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {//关闭回调
                // The int is formatted with `%s` inside quotes, so script receives it as a string,
                // for example "1".
                ConchJNI.RunJS(String.format("callJni.showVideoFinish(\"%s\");", success));
            }
        });
    }

    // 显示插屏广告
    public static void playInterstitialAd() {
        // 这里处理JS调用过来的代码
        Log.e(TAG, "==== java显示插屏广告 ====");
        if (interstitial != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    interstitial.showInterstitialAd();
                }
            });
        }
    }

    // 插屏广告关闭回调
    public void playInterstitialFinish(final int success) {
        Log.e(TAG, "==== java插屏广告关闭回调 ====");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {//关闭回调
                ConchJNI.RunJS(String.format("callJni.showInterstitialAdFinish(\"%s\");", success));
            }
        });
    }

    // 显示原生广告
    public static void showNativeAd(final int type, final boolean isTouch, final int offy, final String statisticsData, final int styleType, final boolean useBtnAction) {
        // 这里处理JS调用过来的代码
        Log.e(TAG, "==== java显示原生 ====" + type + " " + offy + " " + statisticsData + " " + isTouch);
        // The whole switch runs on the UI thread; the null checks on the native ad objects stop
        // calls made before `initAd` from doing anything.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 1://原生Banner
                        if (context.nativeBanner != null) {
                            context.nativeBanner.showAd(isTouch, offy, statisticsData, styleType, useBtnAction);
                            // A native banner is always paired with the regular banner;
                            // `hideNativeAd` type 1 hides both the same way.
                            banner.showBanner();
                        }
                        break;
                    case 3://原生插屏
                        if (context.nativeInsert != null) {
                            // Insert types 3 and 4 pass 0 as the style type, so the script's
                            // `styleType` is used only for the banner.
                            context.nativeInsert.showAd(isTouch, offy, statisticsData, 0, useBtnAction);
                        }
                        break;
                    case 4://原生插屏
                        if (context.nativeOtherInsert != null) {
                            context.nativeOtherInsert.showAd(isTouch, offy, statisticsData, 0, useBtnAction);
                        }
                        break;

                }
            }
        });

    }

    // 隐藏原生广告
    public static void hideNativeAd(final int type) {
        // 这里处理JS调用过来的代码
        Log.e(TAG, "==== java隐藏原生 ====" + type);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only types 1 and 3 have a case here; any other type does nothing.
                switch (type) {
                    case 1://原生Banner
                        if (context.nativeBanner != null) {
                            context.nativeBanner.hideAd();
                            banner.hideBanner();
                        }
                        break;
                    case 3://原生插屏
                        if (context.nativeInsert != null) {
                            context.nativeInsert.hideAd();
                        }
                        break;

                }
            }
        });
    }

    // 原生广告关闭回调
    public static void showNativeFinish() {
        Log.e(TAG, "==== java原生关闭回调 ====");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {//关闭回调
                ConchJNI.RunJS(String.format("callJni.showNativeFinish();"));
            }
        });
    }

    // 显示开屏
    public static void showSplashAD() {
        // 这里处理JS调用过来的代码
        Log.e(TAG, "==== java显示插屏视频 ====");
        if (splash != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    splash.showAd();
                }
            });
        }
    }

    // 开屏广告关闭回调
    public void showSplashFinish() {
        Log.e(TAG, "==== java开屏视频关闭回调 ====");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {//关闭回调
                ConchJNI.RunJS(String.format("callJni.showSplashFinish();"));
            }
        });
    }

    // 调用退出对话框
    public static void javaShowExitDialog() {
        Log.e(TAG, "==== java调用退出对话框 ====");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConchJNI.RunJS(String.format("callJni.javaShowExitDialog();"));
            }
        });
    }

    // 退出游戏
    public static void exitGame(final Activity context){
        // Script is told that an exit dialog is opening before the native dialog is shown.
        javaShowExitDialog();
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built on the `Activity` passed in; every shown caller passes
                // `app`.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("是否要退出游戏？");
                builder.setPositiveButton("是",  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       exitApp();
                    }
                });
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing the dialog is followed by re-applying the immersive flags,
                        // which keeps the game full-screen when the player cancels.
                        dialog.dismiss();
                        app.hideVirtualButton();
                    }
                });
                builder.show();
            }
        });

    }

    // 调用退出游戏对话框
    public static void showExitDialog() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exitGame(app);
            }
        });

    }

    // 获取版本号名称
    public static String getAndroidVersion() {
        String versionName ="";
        try {
            // If the package lookup fails, the empty string is returned.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "==== java获取版本号名称 ====" +versionName);
        return  versionName;
    }

    // 打开外链
    public static void openHtmlUrl(final String Url) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                html.openUrl(Url);
            }
        });
    }

    // 用户点击同意隐私协议
    public static void setUserAgreed() {
        Log.e(TAG, "==== java 用户同意隐私协议 ====");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //展示过我们游戏的隐私了
                SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                // This records the game's own privacy consent. `initGame` requires it together
                // with `showHwPrivate`, and because it is persisted, later launches pass that
                // check without asking again.
                sp.edit().putInt("showCocosPrivate", 1).apply();

                //延迟调用华为登陆
                context.delayLogin();
                // Runs right after `delayLogin` is scheduled, so ads can start before the login
                // attempt fires.
                initGame();
            }
        });

    }

    //延迟1.5秒进行华为登陆
    private void delayLogin() {
        // The `Handler` is created on the thread that calls this method; the only shown caller is
        // on the UI thread, so `sign` runs there after 1500 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                context.sign();
            }
        }, 1500);
    }

    // 登陆成功
    private void loginSuccess() {
        Log.e(TAG, "==== java 用户同意申请权限 ====");
        // Called from both sign-in paths after `isLoginSuccess` is set, so script sees
        // `loginSuccess` only once per process.
        Games.getPlayersClient(this).getGamePlayer();
        hideVirtualButton();
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConchJNI.RunJS(String.format("callJni.loginSuccess();"));
            }
        });
    }

    // 显示华为登陆按钮
    private void showHWLoginBtn() {
        Log.e(TAG, "==== java 显示华为登陆按钮 ====");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConchJNI.RunJS(String.format("callJni.showHWLoginBtn();"));
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the first ACTION_DOWN of BACK opens the exit dialog; auto-repeat events from a held
        // key are ignored.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getRepeatCount() == 0)) {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    exitGame(app);
                }
            });

        }
        // Returning false without calling super means no key event is passed on to the views or to
        // `onKeyDown`.
        return false;
    }

    // 弹出toast提示
    public static void showToast(final String text) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 调用应用商店打开应用明细
    public static void openApp(final String  packageName) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The intent is limited to one store package through `setPackage`, so no chooser
                // is shown and other stores are not used.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // 用应用市场打开应用名为packageName的应用。
                intent.setData(Uri.parse("market://details?id=" + packageName ));
                intent.setPackage("com.huawei.appmarket");
                context.startActivity(intent);
            }
        });
    }

    /**
     * 初始化游戏相关数据，包括广告、登陆等
     */
    public static void initGame() {
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // Both consents must be stored as positive values. Either writer may run first, and
        // whichever runs second starts ads; a missing key reads as 0.
        if (sp.getInt("showHwPrivate", 0) > 0 && sp.getInt("showCocosPrivate", 0) > 0) {
            Log.e(TAG, "2个隐私协议都同意了，开始初始化广告");
            // The flag is set before the setup calls, so later calls from either consent path in
            // the same process do not create the ad objects twice.
            if (!MainActivity.isInitGame) {
                MainActivity.isInitGame = true;
                // This is the only place the vibrator is obtained, so `vibrateShort` and
                // `vibrateLong` depend on this branch having run.
                myVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                umengManager.getInstance().init(context);
                context.initAd();
            }
        }
    }

    // 调用华为登陆
    public static void loginHw() {
        Log.e(TAG, "==== java 用户点击华为登陆按钮 ====");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                context.sign();
            }
        });
    }

    /**
     * check if there is new version on server.
     */
    public void checkUpdate() {
        // Results arrive in `UpdateCallBack`, which shows the update dialog only when the returned
        // extra is an `ApkUpgradeInfo`.
        JosApps.getAppUpdateClient(this).checkAppUpdate(this, new UpdateCallBack(this));

    }

    /**
     * 初始化JosApps
     */
    public static void initJosApps(final Activity app) {
        // The application and resource context are set before the client init, so the SDK has a
        // context when `init` runs.
        HuaweiMobileServicesUtil.setApplication(app.getApplication());
        AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient josAppsClient = JosApps.getJosAppsClient(app);
        ResourceLoaderUtil.setmContext(app);
        // The anti-addiction callback can fire after init; its `onExit` shows a dialog that quits
        // the app however it is closed.
        josAppsClient.init(new AppParams(authParams, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                //  游戏退出逻辑处理方案
                showExitDlg(app, "根据防成谜规定，您当前无法游戏！");
                Log.e(TAG, "根据防成谜规定，您当前无法游戏！");
            }
        })).addOnSuccessListener(
                new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        Log.e(TAG, "init success");
                        //用户成功同意华为隐私协议
                        Games.getBuoyClient(app).showFloatWindow();
                        
						//记录已同意华为隐私协议
                        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                        // Records HMS consent on init success; `initGame` then runs and starts ads
                        // if the game's own consent is already stored.
                        sp.edit().putInt("showHwPrivate", 1).apply();
                        initGame();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            int returnCode = apiException.getStatusCode();
                            // Status 7401 is handled as a refused agreement and leads to a forced
                            // exit; other failure codes are only logged.
                            if (returnCode == 7401) {
                                //用户没有同意华为隐私协议
                                Log.e(TAG, "has reject the protocol");
                                showExitDlg(app, "您没有同意授权，无法进行游戏");
                            }
                            Log.i(TAG, "initJosApps error = " + returnCode);
                        }
                    }
                });
    }

    public static void showExitDlg(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The builder uses the static `context` rather than the `activity` argument;
                // `activity` is used only to post to its UI thread.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("退出");
                builder.setMessage(msg);
                // Both the button and any dismissal (including one triggered by this button) call
                // `exitApp`, so the dialog cannot be closed without quitting.
                builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitApp();
                    }
                });
                // 对话框关闭时退出
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        exitApp();
                    }
                });
                builder.show();
            }
        });
    }

    private static void exitApp() {
        // The activity is finished and then the process is ended outright, so no later lifecycle
        // code here is guaranteed to run.
        context.finish();
        System.exit(0);
    }

    /**
     * Static nested class, so it holds only the activity reference passed in rather than an
     * implicit outer instance.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {
        /**
         * 接收activity处理回调
         */
        private MainActivity apiActivity;

        private UpdateCallBack(MainActivity activity) {
            apiActivity = activity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            // A null intent or an extra of any other type does nothing; no dialog appears.
            if (intent != null) {
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    // 显示更新对话框
                    JosApps.getAppUpdateClient(apiActivity)
                            .showUpdateDialog(apiActivity, (ApkUpgradeInfo) info, false);
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            Log.w ("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
        }

        @Override
        public void onMarketStoreError(int responseCode) {

        }

        @Override
        public void onUpdateStoreError(int responseCode) {

        }
    }

    /**
     * 最新的玩家登录方式
     */
    public void sign() {
        // The two flags make repeat calls no-ops, for example a button tap while the delayed login
        // is still pending, or any call after a successful login.
        if (isLogining) {
            return;
        }
        if (isLoginSuccess) {
            return;
        }
        // The flag is set before the async call, so overlapping calls from `delayLogin` and
        // `loginHw` start only one attempt.
        isLogining = true;
        // Silent sign-in uses the same parameters as the sign-in page, so both paths request the
        // same scopes.
        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.getService(this, getHuaweiIdParams()).silentSignIn();

        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId huaweiId) {
                // 获取帐号信息。
                Log.e(TAG, "signIn success");
                Log.e(TAG, "display:" + huaweiId.getDisplayName());
                // The success flag is set before `loginSuccess` is called, so the pause and resume
                // hooks start sending hide/show events to script from here on.
                isLoginSuccess = true;
                isLogining = false;
                loginSuccess();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Log.e(TAG, "signIn failed:" + apiException.getStatusCode());
                    Log.e(TAG, "start getSignInIntent");
                    // `isLogining` is cleared before the fallback, because the sign-in page result
                    // is handled in `onActivityResult` rather than in this method.
                    isLogining = false;
                    //静默登录失败，改用登录页面
                    signInNewWay();
                }
            }
        });
    }

    /**
     * A new scope list is built on each call: the game default parameters plus the app-data drive
     * scope.
     */
    public HuaweiIdAuthParams getHuaweiIdParams() {
        List<Scope> list = new ArrayList<>();
        list.add(GameScopes.DRIVE_APP_DATA);
        return new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
                .setScopeList(list)
                .createParams();
    }

    /**
     * 新的登录方式, 校验返回的data
     */
    public void signInNewWay() {
        Intent intent = HuaweiIdAuthManager.getService(this, getHuaweiIdParams()).getSignInIntent();
        // The request code routes the result to `handleSignInResult` through `hwOnActivityResult`.
        startActivityForResult(intent, SIGN_IN_INTENT);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded; `hwOnActivityResult` only acts on `SIGN_IN_INTENT` and logs
        // any other request code.
        hwOnActivityResult(requestCode, resultCode, data);
    }

    public void hwOnActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SIGN_IN_INTENT: {
                //登录操作
                handleSignInResult(data);
                break;
            }
            default: {
                Log.e(TAG, "unknown requestCode in onActivityResult");
                break;
            }
        }
    }

    private void handleSignInResult(Intent data) {
        // A null intent means the sign-in page returned no data; script is asked to show its login
        // button so the player can retry through `loginHw`.
        if (null == data) {
            //显示登陆按钮
            showHWLoginBtn();
            Log.e(TAG, "signIn inetnt is null");
            return;
        }
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        // Status code 0 from the parsed result is the only outcome treated as success; an empty
        // extra or any other code shows the login button.
        if (TextUtils.isEmpty(jsonSignInResult)) {
            //显示登陆按钮
            showHWLoginBtn();
            Log.e(TAG, "SignIn result is empty");
            return;
        }
        try {
            HuaweiIdAuthResult signInResult = new HuaweiIdAuthResult().fromJson(jsonSignInResult);
            if (0 == signInResult.getStatus().getStatusCode()) {
                // 登录成功。
                Log.e(TAG, "Sign in success.");
                Log.e(TAG, "Sign in result: " + signInResult.toJson());
                // `isLogining` was already cleared before the page was opened, so only the success
                // flag is set here.
                isLoginSuccess = true;
                loginSuccess();
            } else {
                Log.e(TAG, "Sign in failed: " + signInResult.getStatus().getStatusCode());
                //显示登陆按钮
                showHWLoginBtn();
            }
        } catch (JSONException e) {
            // On a parse error only a log is written; the login button is not shown, so script
            // gets no signal for this case.
            Log.e(TAG, "Failed to convert json from signInResult.");
        }
    }

}
