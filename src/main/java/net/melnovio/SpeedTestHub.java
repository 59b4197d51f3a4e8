/*
 * Module entry point whose init builds a ProbeSelector and runs its best-probe trial, then runs
 * the context and probe-loader setup. The trial does network I/O on the calling thread and can
 * block for up to the socket timeout. The single instance is created when SingletonHolder is first
 * used, through getInstance.
 */
package net.melnovio;

import android.content.Context;

import net.client.lib.dns.module.NetModule;
import probe.ProbeSelector;

public class SpeedTestHub implements NetModule {

    public ProbeSelector selector;

    public static SpeedTestHub getInstance() {
        return SingletonHolder.get();
    }

    @Override
    public void init(Context context) {
        selector = new ProbeSelector();
        selector.selectBest();
        new ContextInitializer(context);
        new ProbeLoader();
    }

    public static class SingletonHolder {
        public final static SpeedTestHub instance = new SpeedTestHub();

        public static SpeedTestHub get() {
            return instance;
        }
    }

}
