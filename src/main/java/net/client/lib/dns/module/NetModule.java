package net.client.lib.dns.module;

import android.content.Context;

/**
 * A plug-in of the DNS library; the library's caller starts each one with its context.
 */
public interface NetModule {

    void init(Context context);

}
