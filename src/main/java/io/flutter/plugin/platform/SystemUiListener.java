package io.flutter.plugin.platform;

/** Hears system UI visibility changes for a platform that holds the system channel. */
public final class SystemUiListener {
    public final Platform platform;

    public SystemUiListener(Platform platform) {
        this.platform = platform;
    }
}
