package com.kit.ui.session.media;

import android.content.Intent;
import android.net.Uri;

import app.request.DataRequest;
import f.j.a.config.ResultCallback;
import sdk.client.ui.common.fragment.ActivityContext;

/**
 * Answers a row's data request: the user picks a file, and its uri is reported as the result.
 */
public class SendHelper {
    public ActivityContext context;
    public ResultCallback<String> callback;

    public SendHelper(ActivityContext context) {
        this.context = context;
    }

    /** Opens the file picker under pickCode, titled title; a result under either code comes to handleResult. */
    public void sendRequest(DataRequest request, String title, int pickCode, int otherCode, ResultCallback<String> callback) {
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        context.startActivityForResult(Intent.createChooser(intent, title), pickCode);
    }

    /** Reports the picked file's uri; a result without one reports code 0. */
    public void handleResult(int requestCode, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (callback == null) {
            return;
        }
        if (uri != null) {
            callback.onSuccess(uri.toString());
        } else {
            callback.onCode(0);
        }
    }
}
