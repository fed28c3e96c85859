package unnamed;

/**
 * A function. No caller calls a member, so none is declared.
 */
public interface BaseFunction {
}
