package demo;

import android.app.Application;
import android.content.Context;

/**
 * The manifest's application: keeps the application context for the SDKs started before any game
 * screen exists.
 */
public class MyApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until the application's onCreate has run.
        context = this;
    }
}
