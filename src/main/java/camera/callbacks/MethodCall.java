package camera.callbacks;

/** Kind 14 is a method call: its name and arguments. */
public final class MethodCall {
    public final int kind;
    public final Object method;
    public final Object arguments;

    public MethodCall(int kind, Object method, Object arguments) {
        this.kind = kind;
        this.method = method;
        this.arguments = arguments;
    }
}
