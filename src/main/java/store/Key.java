/*
 * Names a registry entry; without equals, map lookups match keys by identity, not by name.
 */
package store;

public final class Key {
    public final String name;

    public Key(String name) {
        this.name = name;
    }
}
