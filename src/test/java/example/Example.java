package example;

import app.codec.Channel;
import app.codec.NativeMessageCodec;
import app.concurrent.DispatchTask;

import camera.callbacks.MethodCall;

import io.flutter.plugin.platform.Platform;
import io.flutter.plugin.platform.SystemUiListener;

/**
 * Sends the system UI changes of DispatchTask kind 3 over a Channel. The messenger plays the Dart
 * side, which belongs to the host: it prints each call it gets.
 */
public final class Example {
    public static void main(String[] args) {
        Channel channel = new Channel((name, message) -> {
            message.flip();
            MethodCall call = NativeMessageCodec.INSTANCE.decodeMethodCall(message);
            System.out.println(call.method + " " + call.arguments);
            return null;
        }, "platform");
        SystemUiListener listener = new SystemUiListener(new Platform(new MethodCall(14, channel, null)));
        new DispatchTask(listener, 0, 3).run();
        new DispatchTask(listener, 4, 3).run();
    }
}
