package f.j.a.config;

import android.content.Context;

import app.AppContext;
import im.sdk.core.config.process.ProcessUtil;
import im.sdk.core.config.setup.SdkConfig;

/**
 * SDK引导
 *
 */

public class SdkBootstrap {

    /**
     * 获取实体对象
     *
     * @param clazz 类名
     * @param <T>   泛型
     * @return 泛型对象
     */
    public static <T> T obtain(Class<T> clazz) {
        return AppContext.getService(clazz);
    }

    /**
     * SDK初始化
     *
     * @param context 上下文
     * @param config  配置文件
     * @param options 上下文参数选项
     */
    public static void init(Context context, SdkConfig config, Options options) {
        AppContext.init(context, config, options);
        if (ProcessUtil.isMainProcess(context)) {
            AppContext.start();
        }
    }
}
