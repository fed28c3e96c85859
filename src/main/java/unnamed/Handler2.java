package unnamed;

/**
 * Handles an A with a B. No caller calls a member, so none is declared.
 */
public interface Handler2<A, B> {
}
