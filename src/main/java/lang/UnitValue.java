/*
 * Exposes the single Unit instance that continuations are resumed with.
 */
package lang;

import core.Unit;

public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;
}
