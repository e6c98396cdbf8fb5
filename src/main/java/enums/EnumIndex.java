package enums;

/** An enum kept as an int stores its ordinal plus one, 0 standing for none. */
public final class EnumIndex {
    public static int ordinal(int value) {
        return value - 1;
    }
}
