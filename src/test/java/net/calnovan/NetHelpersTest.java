/*
 * Exercises three static helpers: DnsResolver.resolveAll, Md5Utils.md5Hex and NetworkUtils.
 * NetworkUtils.refreshNetworkName reads the shadowed TelephonyManager and ConnectivityManager and
 * stores a label, which getNetworkName and isNetworkUnknown later return. The network test changes
 * the SIM operator and the active network between refreshes, so each assertion reflects the most
 * recent refresh.
 */
package net.calnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetHelpersTest {

    @Test
    public void resolvesAllAddressesOrNull() {
        // Uses the JVM's resolver, so this depends on the machine mapping localhost to the IPv4
        // loopback address.
        assertTrue(DnsResolver.resolveAll("localhost").contains("127.0.0.1"));
        // The .invalid top-level domain never resolves, so this line takes the failure path. Blank
        // input is also expected to give null, not an empty list.
        assertNull(DnsResolver.resolveAll("no-such-host.invalid"));
        assertNull(DnsResolver.resolveAll("  "));
    }

    @Test
    public void md5HexIsLowerCaseAndNullOnNull() {
        // Compared as an exact string, so the helper must give 32 lower-case hex digits. A null
        // input gives null instead of throwing.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5Hex("abc"));
        assertNull(Md5Utils.md5Hex(null));
    }

    @Test
    public void labelsMobileNetworkByOperatorAndSlowLinks() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        shadowOf(tm).setSimOperator("46001");
        // The arguments are detailed state, type, subtype, availability and state. Only the
        // subtype and the operator differ from the second case below.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 13, true, NetworkInfo.State.CONNECTED));
        // The label is stored by refresh, so every change to the shadows needs a new refresh
        // before getNetworkName sees it.
        NetworkUtils.refreshNetworkName(context);
        assertEquals("mobile_unicom", NetworkUtils.getNetworkName());
        assertFalse(NetworkUtils.isNetworkUnknown());

        shadowOf(tm).setSimOperator("46000");
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 2, true, NetworkInfo.State.CONNECTED));
        NetworkUtils.refreshNetworkName(context);
        assertEquals("mobile_mobile", NetworkUtils.getNetworkName());
        // With subtype 2 in place of 13 the network counts as unknown, while the operator code
        // still picks the label.
        assertTrue(NetworkUtils.isNetworkUnknown());

        shadowOf(tm).setSimOperator("31026");
        // Read directly, without a refresh; an operator code the helper has no label for comes
        // back unchanged.
        assertEquals("31026", NetworkUtils.getSimOperatorName(context));

        shadowOf(cm).setActiveNetworkInfo(null);
        NetworkUtils.refreshNetworkName(context);
        // With no active network the stored label becomes the empty string, not null.
        assertEquals("", NetworkUtils.getNetworkName());
    }
}
