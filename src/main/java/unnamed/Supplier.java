package unnamed;

/**
 * Supplies a result of type R. No caller calls a member, so none is declared.
 */
public interface Supplier<R> {

    /**
     * Listens for the results a source supplies.
     */
    interface ResultSourceListener<R> {
    }
}
