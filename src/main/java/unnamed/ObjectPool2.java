/*
 * A fixed-capacity stack of reusable objects, where slots 0 to size-1 hold pooled entries. acquire
 * pops the most recently added entry and add pushes onto the top; capacity never grows.
 */
package unnamed;

public class ObjectPool2<T> implements ObjectPool<T> {
    public final Object[] items;
    public int size;

    public ObjectPool2(int maxCapacity) {
        if (maxCapacity <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.items = new Object[maxCapacity];
    }

    @Override // unnamed.ObjectPool
    public T acquire() {
        int i = this.size;
        if (i > 0) {
            int i2 = i - 1;
            T t = (T) this.items[i2];
            // Clearing the slot drops the pool's reference to the handed-out object.
            this.items[i2] = null;
            this.size = i - 1;
            return t;
        }
        // An empty pool yields null, so callers must build a new object.
        return null;
    }

    @Override // unnamed.ObjectPool
    public boolean add(T t) {
        // Identity scan (==) of occupied slots: the same instance twice throws, distinct equal
        // objects are allowed.
        boolean found = false;
        int i = 0;
        while (true) {
            if (i < this.size) {
                if (this.items[i] != t) {
                    i++;
                } else {
                    found = true;
                    break;
                }
            } else {
                break;
            }
        }
        if (found) {
            throw new IllegalStateException("Already in the pool!");
        }
        int i2 = this.size;
        if (i2 < this.items.length) {
            this.items[i2] = t;
            this.size = i2 + 1;
            return true;
        }
        // Pool full: the object is not stored, and false reports that.
        return false;
    }
}
