package f.j.a.config;

import static org.junit.Assert.assertEquals;

import f.j.a.config.meta.type.AddPermission;
import f.j.a.config.meta.type.AuthType;
import f.j.a.config.meta.type.ChatLevel;
import f.j.a.config.meta.type.InvitePermission;
import f.j.a.config.meta.type.JoinType;
import f.j.a.config.meta.type.MemberRole;
import f.j.a.config.meta.type.ModifyPermission;
import f.j.a.config.meta.type.MuteType;

import org.junit.Test;

public class ConfigCodesTest {

    @Test
    public void unknownCodesGiveEachEnumsDefault() {
        assertEquals(Toggle.V0, Toggle.fromValue(0));
        assertEquals(Toggle.V1, Toggle.fromValue(9));
        assertEquals(JoinType.Private, JoinType.fromValue(2));
        assertEquals(JoinType.Apply, JoinType.fromValue(9));
        assertEquals(AddPermission.Manager, AddPermission.fromValue(9));
        assertEquals(AuthType.NeedAuth, AuthType.fromValue(9));
        assertEquals(ChatLevel.Normal, ChatLevel.fromValue(9));
        assertEquals(InvitePermission.Manager, InvitePermission.fromValue(9));
        assertEquals(MemberRole.Normal, MemberRole.fromValue(9));
        assertEquals(ModifyPermission.Manager, ModifyPermission.fromValue(9));
        assertEquals(MuteType.Cancel, MuteType.fromValue(9));
    }

    @Test
    public void resultAdapterFoldsCallbacksIntoCodes() {
        final int[] codes = new int[3];
        ResultAdapter<String> adapter = new ResultAdapter<String>() {
            int calls;

            @Override
            public void onResult(int code, String result, Throwable cause) {
                codes[calls++] = code;
            }
        };
        adapter.onSuccess("ok");
        adapter.onException(new RuntimeException());
        adapter.onCode(408);
        assertEquals(200, codes[0]);
        assertEquals(1000, codes[1]);
        assertEquals(408, codes[2]);
    }
}
