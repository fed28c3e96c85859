/*
 * Supplies an object on demand through produce(), taking no arguments.
 */
package unnamed;

public interface Producer {
    Object produce();
}
