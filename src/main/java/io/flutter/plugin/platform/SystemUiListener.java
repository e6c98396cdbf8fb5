package io.flutter.plugin.platform;

/** What a system UI visibility change is sent through: the platform that holds the system channel. */
public final class SystemUiListener {
    public final Platform platform;

    public SystemUiListener(Platform platform) {
        this.platform = platform;
    }
}
