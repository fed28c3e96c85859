package unnamed;

/**
 * A function returning R. No caller calls a member, so none is declared.
 */
public interface ResultFunction<R> {
}
