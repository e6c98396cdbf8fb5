package io.flutter.plugin.platform;

/** o holds the MethodCall whose method is the system Channel. */
public final class Platform {
    public final Object o;

    public Platform(Object o) {
        this.o = o;
    }
}
