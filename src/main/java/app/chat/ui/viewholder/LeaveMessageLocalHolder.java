/*
 * Renders the user's own submitted leave-message form as a right-side bubble listing one
 * name/value row per filled field. bindContent parses the attachment content as a JSON array of
 * field objects and passes each to addLeaveMessageItem, which inflates a row only for fields that
 * carry a real value.
 */
package app.chat.ui.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.sdk.util.JsonUtils;
import app.message2.Drawable;
import app.message2.LayoutIds;
import app.message2.StringIds;
import app.message2.ViewIds;
import app.kit.chat.model.event.LeaveMessageItem;
import app.kit.chat.theme.ThemeManager;
import app.chat.item.MessageViewHolderBase;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaveMessageLocalHolder extends MessageViewHolderBase {

    public TextView labelView;
    public LinearLayout fieldsLayout;
    public LinearLayout rootLayout;
    public LeaveMessageItem leaveMessage;

    @Override
    public int getContentLayoutId() {
        return LayoutIds.ysf_viewholder_leave_msg_local;
    }

    @Override
    public void findViews() {
        labelView = (TextView) findViewById(ViewIds.ysf_tv_leave_msg_local_label);
        fieldsLayout = (LinearLayout) findViewById(ViewIds.ysf_vh_leave_msg_local_parent);
        rootLayout = (LinearLayout) findView(ViewIds.ysf_ll_vh_leave_msg_parent);
    }

    @Override
    public void bindContent() {
        rootLayout.setBackgroundResource(getBubbleBackground());
        ThemeManager.getInstance().applyTo(rootLayout);

        leaveMessage = (LeaveMessageItem) message.getAttachment();
        labelView.setText(StringIds.ysf_leave_msg_my_leave_msg);

        // Clears rows from any earlier bind; otherwise binding again would append duplicate rows.
        fieldsLayout.removeAllViews();

        // Empty or null content adds no rows, leaving only the label.
        if (!TextUtils.isEmpty(leaveMessage.getContent())) {
            JSONArray jsonArray = JsonUtils.parseArray(leaveMessage.getContent());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = JsonUtils.getJSONObject(jsonArray, i);
                addLeaveMessageItem(obj);
            }
        }
    }

    public final void addLeaveMessageItem(JSONObject obj) {
        // A row is added only when both name and value are non-empty and the value is not the
        // unselected placeholder "请选择"; other fields are dropped silently.
        if (!TextUtils.isEmpty(JsonUtils.getString(obj, "fieldName")) &&
                !TextUtils.isEmpty(JsonUtils.getString(obj, "fieldValue")) &&
                !"请选择".equals(JsonUtils.getString(obj, "fieldValue"))) {
            View item = LayoutInflater.from(context).inflate(LayoutIds.ysf_item_vh_leave_msg_local, null);

            // Names longer than five characters keep their first four plus an ellipsis, e.g. a
            // six-character name "ABCDEF" shows as "ABCD...："; names of five or fewer show whole
            // with the colon.
            String leaveName = JsonUtils.getString(obj, "fieldName");
            ((TextView) item.findViewById(ViewIds.ysf_tv_item_vh_leave_msg_msg_name)).setText(leaveName.length() > 5 ?
                    leaveName.substring(0, 4) + "..." + "：" : leaveName + "：");
            String leaveValue;
            // -4: 附件字段，值为文件数组
            if (JsonUtils.getInt(obj, "fieldId") == -4) {
                JSONArray jsonArray = JsonUtils.getJSONArray(obj, "fieldValue");
                StringBuilder values = new StringBuilder();
                for (int index = 0; index < jsonArray.length(); index++) {
                    // Files are listed by position, not name: three entries give "文件1", "文件2" and
                    // "文件3" on separate lines, with no newline after the last.
                    values.append("文件" + (index + 1));
                    if (index != (jsonArray.length() - 1)) {
                        values.append("\n");
                    }
                }
                leaveValue = values.toString();
            } else {
                leaveValue = JsonUtils.getString(obj, "fieldValue");
            }

            ((TextView) item.findViewById(ViewIds.ysf_tv_item_vh_leave_msg_msg_value)).setText(leaveValue);

            fieldsLayout.addView(item);
        }
    }

    @Override
    public int getRightBubbleRes() {
        // Returns 0; this holder sets its background in bindContent from getBubbleBackground
        // instead.
        return 0;
    }

    public final int getBubbleBackground() {
        return Drawable.ysf_msg_blue_back_rigth_selector;
    }
}
