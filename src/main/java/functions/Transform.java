/*
 * A function from one object to another, used as a reply callback.
 */
package functions;

public interface Transform {
    Object apply(Object value);
}
