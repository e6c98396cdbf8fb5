package core;

/** The unit value. */
public final class Unit {
    public static final Unit INSTANCE = new Unit();
}
