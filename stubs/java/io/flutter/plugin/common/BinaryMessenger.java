package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter engine's message transport (not served here). It keeps the handler
 * registered for each channel name so that a call can be handed to it.
 */
public class BinaryMessenger {

    private final java.util.Map<String, MethodChannel.MethodCallHandler> handlers =
            new java.util.HashMap<>();

    void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** Hands a call on the named channel to its handler; false when none is registered. */
    public boolean send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onMethodCall(call, result);
        return true;
    }
}
