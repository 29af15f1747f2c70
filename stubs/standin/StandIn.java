/*
 * Stand-in switches: what the HMS stand-ins in stubs/ answer. Only a test's own call changes them.
 * By default no account is signed in, JosAppsClient.init succeeds, the store has no newer version
 * and every ad loads.
 */
package standin;

public final class StandIn {
    /** Display name of the signed-in Huawei account; null: none, so silent sign-in fails. */
    public static String account = null;
    /** 0: JosAppsClient.init succeeds; any other value: it fails with that status code. */
    public static int initStatus = 0;
    /** true: the anti-addiction service ends play (AntiAddictionCallback.onExit). */
    public static boolean antiAddictionExit = false;
    /** true: the app store answers with a newer version. */
    public static boolean newerVersion = false;
    /** 0: ads load; any other value: every ad load fails with that error code. */
    public static int adLoadError = 0;

    private StandIn() {
    }

    public static void reset() {
        account = null;
        initStatus = 0;
        antiAddictionExit = false;
        newerVersion = false;
        adLoadError = 0;
    }
}
