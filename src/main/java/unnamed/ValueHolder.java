/*
 * Wraps a single object reference that is fixed once constructed.
 */
package unnamed;

public class ValueHolder {
    public final Object value;

    public ValueHolder(Object obj) {
        this.value = obj;
    }
}
