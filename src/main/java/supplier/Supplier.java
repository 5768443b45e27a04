/*
 * Declares a zero-argument producer whose get returns a T.
 */
package supplier;

public interface Supplier<T> {

    T get();
}
