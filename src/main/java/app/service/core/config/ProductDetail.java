package app.service.core.config;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The product card the host has the chat send: title, description, picture, link and note, and how
 * it goes out. sendType 1 sends it as the user's message, localOnly 1 only shows it to the user;
 * otherwise only the staff sees it.
 */
public class ProductDetail implements Serializable, Cloneable {
    public String title;
    public String desc;
    public String picture;
    public String url;
    public String note;
    public int sendType;
    public int localOnly;
    /** Sent as soon as a session starts. */
    public boolean autoSend = true;
    /** Sent again even when it equals the last one sent. */
    public boolean alwaysSend;

    /** A card needs a title. */
    public boolean isValid() {
        return !TextUtils.isEmpty(title);
    }

    public boolean isAlwaysSend() {
        return alwaysSend;
    }

    public void setAlwaysSend(boolean alwaysSend) {
        this.alwaysSend = alwaysSend;
    }

    public boolean isAutoSend() {
        return autoSend;
    }

    @Override
    public ProductDetail clone() {
        try {
            return (ProductDetail) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /** The same card: title, description, picture, link and note. */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ProductDetail)) {
            return false;
        }
        ProductDetail other = (ProductDetail) obj;
        return TextUtils.equals(title, other.title) && TextUtils.equals(desc, other.desc)
                && TextUtils.equals(picture, other.picture) && TextUtils.equals(url, other.url)
                && TextUtils.equals(note, other.note);
    }

    @Override
    public int hashCode() {
        return title == null ? 0 : title.hashCode();
    }
}
