/*
 * Small process and threading helpers. They look up the current process name through
 * ActivityManager with one retry, start a service without letting its exception escape, and run an
 * AsyncTask on the thread pool executor when the platform level is above GINGERBREAD_MR1.
 * getProcessName only delegates to queryProcessName.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import app.log.LogUtil;

import java.util.List;

public class SystemUtils {

    /**
     * 获取当前进程名字
     */
    public static String getProcessName(Context context) {
        return queryProcessName(context);
    }

    public static void startServiceSafely(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (Throwable e) {
            // The failure is logged and swallowed, so the caller gets no sign that the service did
            // not start.
            LogUtil.info("service", "start service: " + intent.getComponent() + "error: " + e);
            e.printStackTrace();
        }
    }

    public static <Params, Progress, Result> void executeAsyncTask(AsyncTask<Params, Progress, Result> task, Params... params) {
        // On these old API levels execute() already runs tasks in parallel. On later levels
        // execute() runs tasks one at a time, so the thread pool executor is named explicitly to
        // let tasks run concurrently.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            task.execute(params);
        } else {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
    }


    public static String queryProcessName(Context context) {
        // Two attempts are made. After each miss the thread sleeps 100 ms, so a lookup that fails
        // both times blocks the caller for about 200 ms and then returns null.
        int retry = 2;
        while (retry > 0) {
            retry--;
            String processName = null;
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
            if (appProcessList != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                    // The entry is matched by pid, because the running-process list covers more
                    // than this process.
                    if (appProcess.pid == Process.myPid()) {
                        processName = appProcess.processName;
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }

            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                // An interrupt is only printed, and the loop goes on to its remaining attempt.
                e.printStackTrace();
            }
        }

        return null;
    }

}
