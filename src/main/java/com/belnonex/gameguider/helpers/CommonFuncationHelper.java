/*
 * Static helpers over Android system services for app-wide state. getVersion and getVersionName
 * read this package's PackageInfo through one private lookup that answers null on failure, so both
 * fall back to an empty string. isRunning scans running tasks, and shouldInit scans running
 * processes, for ones that belong to this app. openAPPbyPackageName starts another installed app,
 * and dip2px converts density-independent pixels to pixels.
 */
package com.belnonex.gameguider.helpers;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.List;

/**
 * Small app-wide helpers: own version, process and task state, launching another app, dp to px.
 */
public class CommonFuncationHelper {

    /**
     * The app's versionCode as text ("" when unknown).
     */
    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Concatenating with "" turns the int versionCode into text, so 12 becomes "12".
        return info == null ? "" : "" + info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * The own package name always exists, but the lookup still has to handle the checked
     * exception, and it answers null then.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True when a task of this app holds an activity.
     */
    public static boolean isRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 running tasks are examined.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo task : tasks) {
                // A task's baseActivity can be null, so it is tested before the package names are
                // compared.
                if (task.baseActivity != null
                        && context.getPackageName().equals(task.baseActivity.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts the launcher activity of the given installed app.
     */
    public static void openAPPbyPackageName(Context context, String packageName) {
        // The intent is null when the package is not installed or has no launcher activity, and
        // then nothing is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // The context may be a non-Activity one, such as the application or a service, and
            // starting an activity from one of those needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5, where plain truncation would give 4.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * True in the app's main process (named like the package), where push is registered.
     */
    public static boolean shouldInit(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = Process.myPid();
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                // Both pid and name must match, so a process of this app that runs under any other
                // name answers false, and so does a null process list.
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
