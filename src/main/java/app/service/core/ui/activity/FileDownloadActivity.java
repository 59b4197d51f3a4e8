/*
 * Shows a chat file's name and size with a button that opens the local copy or downloads it first.
 * The message arrives as a Serializable extra, and its attachment, cast to
 * ClickableListViewHolder, supplies path, URL, name and size. On each tap isDownloaded picks the
 * action. download fixes a path if there is none, fetches on a new thread into a .part file that
 * is renamed to the path, then on the main thread stores the updated message and opens the file.
 */
package app.service.core.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;

import app.core.sdk.config.msg.attachment.ClickableListViewHolder;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.sdk.api.storage.MessageDao;
import app.kit.sdk.util.file.FileSizeFormatter;
import app.message2.StringIds;
import f.j.a.config.SdkBootstrap;

/**
 * A file of the chat: its name and size, and a button that downloads it into its local path and
 * then opens it.
 */
public class FileDownloadActivity extends Activity {
    public static final String EXTRA_MESSAGE = "message";
    public ChatMessage message;
    public ClickableListViewHolder file;
    public Button button;
    /**
     * Bound to the main looper so the download thread can hand its result back to the views.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public static void start(Context context, ChatMessage message) {
        Intent intent = new Intent(context, FileDownloadActivity.class);
        intent.putExtra(EXTRA_MESSAGE, (Serializable) message);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(StringIds.ysf_activity_file_download);
        message = (ChatMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        // The cast assumes the message's attachment is that type; the path, URL, name and size all
        // come from it.
        file = (ClickableListViewHolder) message.getAttachment();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(file.getFileName());
        TextView size = new TextView(this);
        size.setText(FileSizeFormatter.format(file.getFileSize()));
        button = new Button(this);
        button.setText(isDownloaded() ? StringIds.ysf_file_open : StringIds.ysf_file_download);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDownloaded()) {
                    open();
                } else {
                    download();
                }
            }
        });
        root.addView(name);
        root.addView(size);
        root.addView(button);
        setContentView(root);
    }

    public boolean isDownloaded() {
        // Downloaded means a path is set and a file exists there; the .part name keeps
        // half-written data from passing this check.
        return !TextUtils.isEmpty(file.getPath()) && new File(file.getPath()).exists();
    }

    /** Fetches the file's URL in the background; a file without a path goes to the app's files. */
    public void download() {
        if (TextUtils.isEmpty(file.getPath())) {
            // A file without a path is saved in the app's files directory under its name;
            // String.valueOf turns a null name into the text null.
            file.setPath(new File(getFilesDir(), String.valueOf(file.getFileName())).getPath());
        }
        // Disabled so a second tap cannot start another thread writing the same .part file.
        button.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = fetch(file.getUrl(), new File(file.getPath()));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        button.setEnabled(true);
                        if (done) {
                            // Persists the message, whose attachment now holds the path chosen
                            // above, so the chat sees the file as downloaded later.
                            SdkBootstrap.obtain(MessageDao.class).update(message, true);
                            button.setText(StringIds.ysf_file_open);
                            open();
                        } else {
                            button.setText(StringIds.ysf_file_download_fail);
                        }
                    }
                });
            }
        }).start();
    }

    public static boolean fetch(String url, File target) {
        // Writing beside the target and renaming at the end means the target only appears once the
        // whole body is written.
        File part = new File(target.getPath() + ".part");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            // Any I/O or runtime failure, a bad URL included, removes the partial file and reports
            // false.
            part.delete();
            return false;
        }
        // The rename decides the result; if it fails, false is returned and the .part file stays.
        return part.renameTo(target);
    }

    /** Opens the downloaded file with the system viewer. */
    public void open() {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(file.getPath())), "*/*");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no viewer for this file
        }
    }
}
