/*
 * Static helpers over one private SharedPreferences file, with each setting under its own key.
 * Per-session values use a fixed prefix followed by the session id or key. Writes go through
 * apply(), so in-process readers see them at once while the disk write happens later. Pending
 * message ids are listed by scanning every key that starts with their prefix. Reads fall back to
 * 0, false, -1, null or the caller's default when nothing is stored.
 */
package app.message2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Session settings of the chat screen, kept in SharedPreferences so they outlive the process.
 */
public class SessionPrefs {

    public static final String NAME = "sdk_session_prefs";
    /**
     * Each prefix ends in an underscore and is joined directly to the id: saveTag("abc", 5) stores
     * "tag_abc" = 5.
     */
    private static final String KEY_TAG = "tag_";
    private static final String KEY_EARPHONE = "earphone_mode";
    private static final String KEY_BOTTOM_HEIGHT = "bottom_height";
    private static final String KEY_EVALUATE_TIME = "evaluate_time_";
    private static final String KEY_SESSION_ID = "session_id";
    private static final String KEY_VISITOR = "visitor_account";
    private static final String KEY_PENDING_MESSAGE = "pending_message_";
    private static final String KEY_PENDING_STAFF = "pending_staff_ids";
    private static final String KEY_TRANSFER_SET = "transfer_set_";

    private static SharedPreferences prefs() {
        // Looked up on every call; Android returns the same cached instance for the same name, so
        // repeated lookups are cheap.
        return AppContext.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static long getSavedTag(String sessionId) {
        // 0 when no tag has been saved for this session.
        return prefs().getLong(KEY_TAG + sessionId, 0);
    }

    public static void saveTag(String sessionId, long tag) {
        prefs().edit().putLong(KEY_TAG + sessionId, tag).apply();
    }

    /**
     * True when voice messages play through the earpiece.
     */
    public static boolean isEarphoneMode() {
        return prefs().getBoolean(KEY_EARPHONE, false);
    }

    public static void setEarphoneMode(boolean earphone) {
        prefs().edit().putBoolean(KEY_EARPHONE, earphone).apply();
    }

    public static int getBottomHeight(int def) {
        // The caller's default is returned until a height has been stored.
        return prefs().getInt(KEY_BOTTOM_HEIGHT, def);
    }

    public static void setBottomHeight(int height) {
        prefs().edit().putInt(KEY_BOTTOM_HEIGHT, height).apply();
    }

    public static long getEvaluateTime(String id) {
        // 0 when no time has been stored for this id.
        return prefs().getLong(KEY_EVALUATE_TIME + id, 0);
    }

    public static long getEvaluationTime(String id) {
        return getEvaluateTime(id);
    }

    /**
     * The customer-service account the user chats with; null until one is stored.
     */
    public static String getSessionId() {
        return prefs().getString(KEY_SESSION_ID, null);
    }

    public static String getAccountId() {
        return getSessionId();
    }

    public static String getAccount() {
        return getAccountId();
    }

    /**
     * The user's own IM account, made once per install and kept.
     */
    public static String getVisitorAccount() {
        String account = prefs().getString(KEY_VISITOR, null);
        if (account == null) {
            // Gives "visitor_" followed by 32 hex digits, since the dashes of the UUID are
            // removed. Once stored, later calls return this same value.
            account = "visitor_" + UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString(KEY_VISITOR, account).apply();
        }
        return account;
    }

    /**
     * The id of the quick-entry message kept for a session key; empty or null when none.
     */
    public static String getPendingMessageId(long sessionKey) {
        // The long is joined as decimal text: session key 42 reads "pending_message_42".
        return prefs().getString(KEY_PENDING_MESSAGE + sessionKey, null);
    }

    public static void setPendingMessageId(long sessionKey, String messageId) {
        prefs().edit().putString(KEY_PENDING_MESSAGE + sessionKey, messageId).apply();
    }

    /**
     * The session keys that hold a pending message id; never null.
     */
    public static List<String> getPendingMessageIds() {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            // Ids stored as empty are skipped. The cast assumes every value under this prefix is a
            // String. The key suffix is what is returned, so "pending_message_42" yields "42", not
            // the message id.
            if (entry.getKey().startsWith(KEY_PENDING_MESSAGE) && !TextUtils.isEmpty((String) entry.getValue())) {
                keys.add(entry.getKey().substring(KEY_PENDING_MESSAGE.length()));
            }
        }
        return keys;
    }

    public static void clearPendingMessageIds() {
        SharedPreferences.Editor editor = prefs().edit();
        // Every matching key is removed through one editor and committed with a single apply.
        for (String key : prefs().getAll().keySet()) {
            if (key.startsWith(KEY_PENDING_MESSAGE)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public static String getPendingStaffIds() {
        return prefs().getString(KEY_PENDING_STAFF, null);
    }

    public static void setPendingStaffIds(String staffIds) {
        prefs().edit().putString(KEY_PENDING_STAFF, staffIds).apply();
    }

    /**
     * The transfer setting of an account, -1 when none is set.
     */
    public static int getTransferSet(String account) {
        // A null account still forms a key, "transfer_set_null", through string concatenation.
        return prefs().getInt(KEY_TRANSFER_SET + account, -1);
    }
}
