package unnamed;

/**
 * Transforms T into R. No caller calls a member, so none is declared.
 */
public interface Transformer<T, R> {
}
