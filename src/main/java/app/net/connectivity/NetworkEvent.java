package app.net.connectivity;

/**
 * Events for NetworkMonitor.Listener; NetworkMonitor itself only sends the three NETWORK_ values.
 */
public enum NetworkEvent {
    CONN_ESTABLISHED,           // 连接已建立
    CONN_BROKEN,                // 连接已断开
    KEEP_ALIVE_TIMEOUT,         // 保活超时
    NETWORK_UNAVAILABLE,        // 网络不可用
    NETWORK_AVAILABLE,          // 网络可用
    NETWORK_CHANGE,             // 网络类型发生变化
    BACKGROUND_DATA_OFF,        // 后台数据关闭
    BACKGROUND_DATA_ON;         // 后台数据开启
}
