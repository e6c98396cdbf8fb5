package io.flutter.plugin.platform;

/** platformChannel holds the MethodCall whose method is the system Channel. */
public final class Platform {
    public final Object platformChannel;

    public Platform(Object platformChannel) {
        this.platformChannel = platformChannel;
    }
}
