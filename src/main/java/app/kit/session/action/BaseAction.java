/*
 * Base of the chat input-panel actions: each subclass implements onSelected and may handle
 * activity results and override its text color. A MessageSession must be attached with setHost
 * before getActivity, getFragment, getHostContext or buildMedia are called, since they read it
 * directly. setCodeBase sets the action's slot, which encodeRequestCode packs above the caller's
 * 8-bit code so results can be traced back to this action. buildMedia turns a file into an image
 * message for the host session.
 */
package app.kit.session.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import androidx.fragment.app.Fragment;

import app.im.sdk.api.msg.model.ChatMessage;
import app.kit.core.session.message.MediaMessageFactory;
import sdk.client.ui.session.module.MessageSession;

import java.io.File;
import java.io.Serializable;

public abstract class BaseAction implements Serializable {
    public String name;
    public String title;
    public int type;
    public int iconRes;
    public transient MessageSession host;
    /**
     * Both transient fields come back as null and 0 after deserialization, so setHost and
     * setCodeBase must be called again before use.
     */
    public transient int codeBase;

    public BaseAction(int type, int iconRes) {
        this.type = type;
        this.iconRes = iconRes;
    }

    public BaseAction(int type, String name) {
        this.name = name;
        this.type = type;
    }

    public BaseAction(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public abstract void onSelected();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public int getTextColor() {
        return Color.parseColor("#333333");
    }

    public void setHost(MessageSession host) {
        this.host = host;
    }

    public void setCodeBase(int codeBase) {
        this.codeBase = codeBase;
    }

    // the action's index goes above the lower 8 bits, the caller's code stays in them
    public final int encodeRequestCode(int requestCode) {
        // Any code above 255 or below 0 has bits outside the low byte and is rejected; 256 and -1
        // both throw.
        if ((requestCode & ~0xff) != 0)
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        // The +1 keeps the high part nonzero even for slot 0. Example: codeBase 2, requestCode 4
        // gives (3 << 8) + 4 = 772; codeBase 0 gives 260.
        return ((codeBase + 1) << 8) + (requestCode & 0xff);
    }

    public final Activity getActivity() {
        return host.activity;
    }

    public final Fragment getFragment() {
        return host.fragment;
    }

    public final String getHostContext(){
        return host.sessionId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * The message is tied to the host session id and named after the file itself.
     */
    public final ChatMessage buildMedia(File file){
        return MediaMessageFactory.createImageMessage(getHostContext(), file, file.getName());
    }
}
