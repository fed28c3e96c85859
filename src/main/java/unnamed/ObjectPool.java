package unnamed;

/**
 * A pool of objects.
 */
public interface ObjectPool<T> {
    /**
     * @return a pooled object, or null when the pool is empty
     */
    T acquire();

    /**
     * @return whether the object was taken into the pool
     */
    boolean add(T t);
}
