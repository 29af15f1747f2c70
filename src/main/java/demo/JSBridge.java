package demo;

/**
 * Called by the game's scripts through the engine.
 */
public class JSBridge {

    public static MainActivity mMainActivity = null;

    // 游戏加载完成后隐藏启动画面
    public static void hideSplash() {
        // The dialog is dismissed on the UI thread; runOnUiThread runs at once when already on it.
        // mMainActivity must be set first.
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }
}
