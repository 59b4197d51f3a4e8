package app.message2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.AppContext;
import f.j.a.config.Options;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionPrefsTest {

    @Test
    public void valuesSurviveANewStart() {
        AppContext.init(RuntimeEnvironment.getApplication(), null, new Options());
        SessionPrefs.saveTag("s1", 42L);
        SessionPrefs.setEarphoneMode(true);
        SessionPrefs.setPendingMessageId(7L, "m7");
        SessionPrefs.setPendingMessageId(8L, "");

        AppContext.init(RuntimeEnvironment.getApplication(), null, new Options());

        assertEquals(42L, SessionPrefs.getSavedTag("s1"));
        assertTrue(ConfigManager.SessionPrefs.isSpeakerOn());
        assertEquals(Collections.singletonList("7"), SessionPrefs.getPendingMessageIds());
        assertEquals(-1, SessionPrefs.getTransferSet("s1"));
        SessionPrefs.clearPendingMessageIds();
        assertTrue(SessionPrefs.getPendingMessageIds().isEmpty());
    }
}
