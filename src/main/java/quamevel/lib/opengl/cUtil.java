/*
 * Static helpers that reach Android services through the context held by cRenderer. That context
 * is cast to Activity, and to cRendererLayout for hideActions, so these calls work only while it
 * is such an activity. The overloads that take an Activity skip the lookup.
 */
package quamevel.lib.opengl;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;
import android.support.annotation.StringRes;

import java.util.List;

public class cUtil {
    private cUtil() {
    }

    private static Context getContext() {
        return cRenderer.getContext();
    }

    public static String getString(@StringRes int resourceID) {
        return getContext().getString(resourceID);
    }

    public static void gotoUri(String uri) {
        gotoUri((Activity) getContext(), uri);
    }

    public static void gotoUri(Activity activity, String uri) {
        quamevel.lib.general.cUtil.GotoUri(activity, uri);
    }

    public static void hideActions() {
        hideActions((cRendererLayout) getContext());
    }

    public static void hideActions(Activity activity) {
        quamevel.lib.general.cUtil.hideActions(activity);
    }

    /**
     * Finishes the activity, then kills the first running process whose name contains the package
     * name. Because the match is by substring, a secondary process named with a suffix after the
     * package can be the one chosen if it is listed first.
     */
    public static void exit() {
        Context context = getContext();

        ((Activity) context).finish();

        String packageName = context.getApplicationContext().getPackageName();
        ActivityManager am = (ActivityManager)context.getSystemService(Activity.ACTIVITY_SERVICE);

        // Kill the first running process belonging to this application
        List<ActivityManager.RunningAppProcessInfo> procInfo = am.getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo aProcess : procInfo) {
            if(aProcess.processName.contains(packageName)) {
                android.os.Process.killProcess(aProcess.pid);
                android.os.Process.sendSignal(aProcess.pid, android.os.Process.SIGNAL_KILL);
                am.killBackgroundProcesses(aProcess.processName);
                break;
            }
        }
    }

    public static String getPackageName() {
        return cRenderer.getContext().getApplicationContext().getPackageName();
    }

    /**
     * Returns the Settings.Secure ANDROID_ID value, read through the renderer context's content
     * resolver.
     */
    public static String getAndroidId() {
        Context context = cUtil.getContext();
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getVersion() {
        return "cUtil version: 0.0.1.1 of the 2017.07.04";
    }
}
