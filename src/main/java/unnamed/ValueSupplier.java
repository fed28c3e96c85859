package unnamed;

/**
 * A ResultFunction that adds a get() taking no argument.
 */
public interface ValueSupplier<R> extends ResultFunction<R> {
    /**
     * Gets a result.
     * @return a result
     */
    R get();
    
}
