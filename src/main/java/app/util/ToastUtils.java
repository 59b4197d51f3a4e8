/*
 * Shows short or long toasts from any thread. Each call posts a runnable to the UI handler, and
 * all calls reuse one shared Toast. initContext must run before the first toast, because that
 * Toast is built from the stored application context. Later calls only change the text and
 * duration of the same Toast and show it again, rather than creating new ones. The handler is
 * fetched lazily from HandlerUtils, and all state sits in public static fields.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastUtils {

    public static Handler handler;
    /**
     * This is the one Toast shared by every show method. It is created on first use and changed in
     * place by runnables that run on the UI thread.
     */
    public static Toast toast;
    /**
     * This is null until initContext runs, and every Toast created here depends on it.
     */
    public static Context appContext;

    public static Toast getToast() {
        return toast;
    }

    public static Toast setToast(Toast toast) {
        ToastUtils.toast = toast;
        return toast;
    }

    public static void showShortToast(final int strId) {
        // The work is posted so the Toast is created and shown on the UI thread, whatever thread
        // the caller is on.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getToast() != null) {
                    getToast().setText(strId);
                    getToast().setDuration(Toast.LENGTH_SHORT);
                } else {
                    // On first use the Toast is built from appContext, so initContext must already
                    // have been called.
                    setToast(Toast.makeText(getContext(), strId, Toast.LENGTH_SHORT));
                }
                getToast().show();
            }
        });
    }

    public static void initContext(Context context){
        // The application context is stored instead of the given context, so this static field
        // does not keep an Activity alive.
        appContext = context.getApplicationContext();
    }

    public static void showShortToast(final String str) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getToast() != null) {
                    getToast().setText(str);
                    getToast().setDuration(Toast.LENGTH_SHORT);
                } else {
                    setToast(Toast.makeText(getContext(), str, Toast.LENGTH_SHORT));
                }
                getToast().show();
            }
        });
    }


    public static void showLongToast(final int strId) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getToast() != null) {
                    getToast().setText(strId);
                    getToast().setDuration(Toast.LENGTH_LONG);
                } else {
                    setToast(Toast.makeText(getContext(), strId, Toast.LENGTH_LONG));
                }
                getToast().show();
            }
        });
    }

    public static void showLongToast(final String str) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getToast() != null) {
                    getToast().setText(str);
                    getToast().setDuration(Toast.LENGTH_LONG);
                } else {
                    setToast(Toast.makeText(getContext(), str, Toast.LENGTH_LONG));
                }
                getToast().show();
            }
        });
    }

    public static Context getContext(){
        return appContext;
    }

    public static Handler getHandler() {
        if (handler == null) {
            // The handler is looked up once and cached for all later posts.
            handler = HandlerUtils.getUiHandler();
        }
        return handler;
    }

}
