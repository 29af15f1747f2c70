/*
 * Entry screen that builds a white full-screen root and asks for agreement to the privacy terms on
 * first launch. After agreement it initialises ads, starts the splash activity and finishes
 * itself. Agreement is kept in the user_info SharedPreferences under showPrivate, so later
 * launches skip the prompt. Every create also runs an app update check, and the static initJosApps
 * sets up the game services client with an anti-addiction exit dialog. Sign-in tries silently
 * first and falls back to the interactive sign-in activity, whose result returns through
 * onActivityResult to the same loginSuccess hand-off.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cxm.hdyx.huawei.R;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.GameScopes;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PrivacyActivity extends Activity {

    private static final String TAG = "PrivacyActivity";
    /**
     * Request code for the interactive sign-in activity; hwOnActivityResult handles only this code
     * and logs any other.
     */
    public static final int SIGN_IN_INTENT = 3000;
    /**
     * A static reference to the current instance, used by the static callbacks and dialogs below.
     * It is overwritten on every onCreate and cleared when that instance is destroyed.
     */
    public static PrivacyActivity context;
    private static openHtml html;
    /**
     * Set when game services init succeeds; the shown code does not read it.
     */
    private static boolean isAgreeHw = false;
    /**
     * Static, so it keeps its value across activity instances in the same process; haveAgree
     * proceeds only when it is true.
     */
    private static boolean isAgreeSelf = false;
    private static ImageView btnHuaWeiLogin;
    private static TextView loadingTxt;
    private LinearLayout bg;
    /**
     * Inflated only when the agreement has not yet been accepted.
     */
    private View privacyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "==== 显示 MainActivity ====");
        // Must be set before isAgreePrivacyAgreement, which reads preferences through the static
        // context.
        context = this;

        forceFullScreen();
        // hideVirtualButton sets the same six system UI flags again. This matters where
        // forceFullScreen's reflection failed before it reached its own setSystemUiVisibility
        // call.
        hideVirtualButton();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT); // 设置布局参数
        bg = new LinearLayout(this);
        bg.setBackgroundColor(Color.WHITE);
        bg.setLayoutParams(layoutParams);
        setContentView(bg);
        // Huawei login button and loading text, hidden until a sign-in result needs them.
        LayoutInflater.from(this).inflate(R.layout.hw_login, bg);
        btnHuaWeiLogin = findViewById(R.id.btnHuaWeiLogin);
        loadingTxt = findViewById(R.id.loadingTxt);
        btnHuaWeiLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign();
            }
        });

        html = new openHtml();
        html.init(this);
        isAgreePrivacyAgreement();
        // Runs even when the agreement check has already started the splash screen, because finish
        // only schedules the teardown.
        checkUpdate();
    }

    //检测更新
    public void checkUpdate(){
        // The result arrives asynchronously through UpdateCallBack.
        AppUpdateClient client = JosApps.getAppUpdateClient(PrivacyActivity.this);
        client.checkAppUpdate(PrivacyActivity.this, new UpdateCallBack(this));
    }
    /**
     * A static nested class that holds the activity in a field rather than through an implicit
     * outer reference.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {
        private PrivacyActivity apiActivity;

        private UpdateCallBack(PrivacyActivity apiActivity) {
            this.apiActivity = apiActivity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            // A dialog appears only when the update_info extra is an ApkUpgradeInfo; a null intent
            // or any other extra type leads to no action.
            if (intent != null) {
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    JosApps.getAppUpdateClient(apiActivity).showUpdateDialog(apiActivity, (ApkUpgradeInfo) info, false);
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            Log.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
        }

        @Override
        public void onMarketStoreError(int responseCode) {

        }

        @Override
        public void onUpdateStoreError(int responseCode) {

        }

    }


    /**
     * Static so another activity can call it. The success listener uses the static context, so a
     * PrivacyActivity must have been created first and not yet destroyed.
     */
    public static void initJosApps(Activity app){
        // The application is registered with HMS before the client is created and initialised.
        HuaweiMobileServicesUtil.setApplication(app.getApplication());
        AccountAuthParams authParams =
                AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient appsClient = JosApps.getJosAppsClient(app);
        ResourceLoaderUtil.setmContext(app);
        // The anti-addiction callback's onExit shows the exit dialog, so play ends when the
        // service reports the player cannot continue.
        appsClient.init(new AppParams(authParams,new AntiAddictionCallback(){
            @Override
            public void onExit() {
                showExitDlg(app,"根据防成谜规定，您当前无法游戏！");
                Log.e(TAG, "根据防成谜规定，您当前无法游戏！");
            }
        })).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void v) {
                Log.e(TAG, "init success");
                isAgreeHw = true;
                // Records game-services agreement with apply, which writes asynchronously, then
                // calls haveAgree, which continues only if isAgreeSelf is already true.
                context.getSharedPreferences("user_info", Activity.MODE_PRIVATE).edit().putInt("showHwPrivate", 1).apply();
                context.haveAgree();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failures other than ApiException are ignored. Status 7401, which this code logs
                // as the protocol being rejected, shows the exit dialog; other codes are only
                // logged.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int code = apiException.getStatusCode();
                    if(code == 7401) {
                        Log.e(TAG, "has reject the protocol");
                        showExitDlg(app, "您没有同意授权，无法进行游戏");
                    }
                    Log.i(TAG, "initJosApps error = " + code);
                }
            }
        });
    }
    public static void showExitDlg(final Activity app, final String msg) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built on the static context, not on app, so a live instance of
                // this screen is required.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("退出");
                builder.setMessage(msg);
                // Both the button and any dismissal call exitApp, so closing the dialog in any way
                // ends the app.
                builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        exitApp();
                    }
                });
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
        context.finish();
        // Ends the whole process after finishing the screen, not just this activity.
        System.exit(0);
    }

    /**
     * 是否显示隐私协议
     * */
    private void isAgreePrivacyAgreement()
    {
        final SharedPreferences sharedPreferences = context.
                getSharedPreferences("user_info", Activity.MODE_PRIVATE);

        // A missing key reads as 0. On a fresh install this value is 0, so the agreement view is
        // shown.
        int showPrivate = sharedPreferences.getInt("showPrivate", 0);

        Log.e(TAG,"==== 是否已经同意隐私协议(0:未同意, 1:已同意) ==== " + showPrivate);

        if (showPrivate == 0)
        {
            // Inflated without a parent, which is why explicit layout params are given when it is
            // added to bg below.
            privacyView = LayoutInflater.from(context).inflate(R.layout.privacy_agreement, null, false);

            privacyView.findViewById(R.id.server).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG,"==== 点击_服务协议 ====");
                    html.openUrl("https://www.studio-site.example/docs/agreement.html");
                }
            });
            privacyView.findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG,"==== 点击_隐私政策 ====");
                    html.openUrl("https://www.studio-site.example/docs/privacy.html");
                }
            });
            privacyView.findViewById(R.id.refuse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG,"==== 点击_暂不使用 ====");
                    finish();
                    // Refusing ends the process, so nothing past this screen runs without
                    // agreement.
                    System.exit(0);
                }
            });
            privacyView.findViewById(R.id.btnAgree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG,"==== 点击_同意 ====");
                    // commit writes synchronously, so the flag is stored before haveAgree can
                    // finish this activity.
                    sharedPreferences.edit().putInt("showPrivate", 1).commit();
                    privacyView.setVisibility(View.GONE);
                    isAgreeSelf = true;
                    haveAgree();//是否已经同意隐私协议
                }
            });

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT); // 设置布局参数
            // Appended to bg after the login views inflated in onCreate.
            bg.addView(privacyView, layoutParams);
        } else {
            // Earlier agreement skips the prompt and goes straight to the hand-off.
            isAgreeSelf = true;
            haveAgree();//是否已经同意隐私协议
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "========onPause=========");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "========onResume=========");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static references so the finished screen and its views can be freed.
        if (context == this) {
            context = null;
            html = null;
            btnHuaWeiLogin = null;
            loadingTxt = null;
        }
    }

    /**
     * btnHuaWeiLogin and loadingTxt come from the hw_login layout added in onCreate.
     */
    private void isShowHuaWeiLoginButton(boolean isShow)
    {
        // Shown again, together with hiding the loading text, when interactive sign-in returns a
        // non-zero status.
        if (isShow) {
            btnHuaWeiLogin.setVisibility(View.VISIBLE);
        } else {
            btnHuaWeiLogin.setVisibility(View.GONE);
        }
    }

    private void isShowLoadingTxt(boolean isShow)
    {
        if (isShow) {
            loadingTxt.setVisibility(View.VISIBLE);
        } else {
            loadingTxt.setVisibility(View.GONE);
        }
    }


    /**
     * Builds on the default game auth params with a scope list holding only DRIVE_APP_DATA; both
     * sign-in paths use it.
     */
    public HuaweiIdAuthParams getHuaweiIdParams() {
        List<Scope> scopeList = new ArrayList<>(); // 这里可以看出游戏会获取什么实际权限
        scopeList.add(GameScopes.DRIVE_APP_DATA);

        return new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
                .setScopeList(scopeList).createParams();
    }

    /**
     * 通过最新方法进行登录
     */
    public void signInNewWay() {
        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(this, getHuaweiIdParams());
        // The outcome comes back through onActivityResult with SIGN_IN_INTENT as the request code.
        startActivityForResult(authService.getSignInIntent(), SIGN_IN_INTENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hwOnActivityResult(requestCode, resultCode, data);
    }


    /**
     * 登录回调
     * */
    public void hwOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Public so it can also be called directly with a forwarded result.
        if (SIGN_IN_INTENT == requestCode) {
            handleSignInResult(data);
            return;
        }
        Log.e(TAG, "unknown requestCode in onActivityResult");
    }

    /**
     * 登录回调
     * */
    private void handleSignInResult(Intent data) {
        // A null intent or empty result string is only logged, and the UI is left unchanged.
        if (null == data) {
            Log.e(TAG, "signIn inetnt is null");
            return;
        }
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            Log.e(TAG, "SignIn result is empty");
            return;
        }
        try {
            HuaweiIdAuthResult signInResult = new HuaweiIdAuthResult().fromJson(jsonSignInResult);
            // Status 0 is success and goes to loginSuccess. Any other status shows the login
            // button again and hides the loading text.
            if (0 == signInResult.getStatus().getStatusCode()) {
                Log.e(TAG, "Sign in success.");
                Log.e(TAG, "Sign in result: " + signInResult.getStatus().getStatusCode());
                loginSuccess();
            } else {
                Log.e(TAG, "Sign in failed: " + signInResult.getStatus().getStatusCode());
                isShowHuaWeiLoginButton(true);
                isShowLoadingTxt(false);
            }
        } catch (JSONException e) {
            // A malformed result is only logged and changes no views.
            Log.e(TAG, "Failed to convert json from signInResult.");
        }
    }


    /**
     * 通过silentSignIn()进行无感登录
     */
    public void sign() {

        // Silent sign-in comes first. An ApiException failure falls back to the interactive flow,
        // and other failure types are ignored.
        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(this, getHuaweiIdParams());

        Task<AuthHuaweiId> authHuaweiIdTask = authService.silentSignIn();
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId huaweiId) {
                Log.e(TAG, "signIn success");
                Log.e(TAG, "display:" + huaweiId.getDisplayName());
                loginSuccess();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Log.e(TAG, "signIn failed:" + apiException.getStatusCode());
                    Log.e(TAG, "start getSignInIntent");
                    signInNewWay();
                }
            }
        });

    }

    /**
     * 是否已经同意隐私协议
     * */
    private void haveAgree()
    {
        // Only the user's own agreement flag is checked here.
        if(isAgreeSelf) {
            loginSuccess();
        }
    }

    /**
     * 登录成功后，执行的操作
     * */
    private void loginSuccess()
    {
        // Ads are initialised before the splash activity, which comes next, is started.
        HwAds.init(MyApplication.context);
        showSplashAds();
    }

    /**
     * 显示开屏广告
     * */
    private void showSplashAds()
    {
        Intent intent = new Intent(context, SplashAD.class);
        startActivity(intent);
        // Finishing keeps this screen off the back stack, so going back from the splash does not
        // return here.
        finish();
    }

    /**
     * 强制全屏
     */
    private void forceFullScreen() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        try {
            //获取LayoutParams类中的layoutInDisplayCutoutMode字段，开启刘海屏适配
            Class<?> cls = lp.getClass();
            // Reflection reads the cutout field and constant by name. Where they are missing,
            // NoSuchFieldException skips the rest of the try block, including the system UI flags
            // below.
            Field cutoutModeField = cls.getField("layoutInDisplayCutoutMode");

            int value = cls.getDeclaredField("LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES").getInt(null);

            cutoutModeField.setInt(lp, value);

            int flag = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //这个flag就是隐藏底部虚拟按键的。
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            // This flag is also read by reflection, so a missing field skips setSystemUiVisibility
            // in the same way.
            int immersiveSticky = View.class.getDeclaredField("SYSTEM_UI_FLAG_IMMERSIVE_STICKY").getInt(null);
            getWindow().getDecorView().setSystemUiVisibility(flag | immersiveSticky);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void hideVirtualButton() {
        // Guarded because SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }
    }


}
