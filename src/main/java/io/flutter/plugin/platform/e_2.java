package io.flutter.plugin.platform;

/** A view whose platform holds the system channel. */
public final class e_2 {
    public final Platform b;

    public e_2(Platform b) {
        this.b = b;
    }
}
