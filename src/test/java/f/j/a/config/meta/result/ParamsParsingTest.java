/*
 * Feeds JSON text to the fromJson methods of three params classes and checks the fields they fill.
 * IdListParams takes an "ids" array, or else wraps a single "id". MuteParams treats mute as true
 * for 1 and false for 0. TagInfoParams maps the numeric keys of "tinfo" to InfoField entries and
 * turns codes into JoinType, MuteType and AuthType values. Empty or unparsable text leaves the
 * fields in their initial state instead of throwing.
 */
package f.j.a.config.meta.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import f.j.a.config.meta.type.AuthType;
import f.j.a.config.meta.type.JoinType;
import f.j.a.config.meta.type.MuteType;
import im.sdk.core.config.meta.type.InfoField;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Server attachment params parsed through JsonAttachment.
 */
@RunWith(RobolectricTestRunner.class)
public class ParamsParsingTest {

    @Test
    public void idListReadsTheListOrTheSingleId() {
        IdListParams list = new IdListParams();
        // The extra "attach" key beside "ids" does not change the list.
        list.fromJson("{\"ids\":[\"a\",\"b\"],\"attach\":\"{}\"}");
        assertEquals(Arrays.asList("a", "b"), list.getIds());

        IdListParams single = new IdListParams();
        // With no "ids" key, the single "id" becomes a one-element list.
        single.fromJson("{\"id\":\"c\"}");
        assertEquals(Collections.singletonList("c"), single.getIds());
    }

    @Test
    public void muteIsOneOnly() {
        MuteParams on = new MuteParams();
        on.fromJson("{\"id\":\"a\",\"mute\":1}");
        assertTrue(on.getMute());
        assertEquals(Collections.singletonList("a"), on.getIds());

        MuteParams off = new MuteParams();
        off.fromJson("{\"id\":\"a\",\"mute\":0}");
        assertFalse(off.getMute());
    }

    @Test
    public void tagInfoMapsEachFieldToItsType() {
        TagInfoParams params = new TagInfoParams();
        params.fromJson("{\"tinfo\":{\"1\":\"team\",\"6\":200,\"7\":2,\"8\":9,\"12\":3}}");
        // Five keys go in and five entries come out. The string and the number stay plain values,
        // and the other three codes become enum constants.
        assertEquals(5, params.values.size());
        assertEquals("team", params.values.get(InfoField.NAME));
        // The int 200 is boxed to an Integer and compared with equals, so the map must hold an
        // Integer here, not a Long or a Double.
        assertEquals(200, params.values.get(InfoField.MEMBER_LIMIT));
        assertEquals(JoinType.Private, params.values.get(InfoField.JOIN_MODE));
        assertEquals(MuteType.MuteALL, params.values.get(InfoField.MUTE_TYPE));
        assertEquals("an unknown code gives the default", AuthType.NeedAuth, params.values.get(InfoField.AUTH_TYPE));
    }

    @Test
    public void emptyOrBadTextLeavesNothingSet() {
        TagInfoParams tags = new TagInfoParams();
        tags.fromJson("{}");
        assertTrue(tags.values.isEmpty());

        IdListParams ids = new IdListParams();
        ids.fromJson("not json");
        // Unparsable text leaves getIds returning null rather than an empty list, so callers must
        // check for null.
        assertNull(ids.getIds());
    }
}
