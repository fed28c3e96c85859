package unnamed;

/**
 * A function with a fixed number of parameters; AbstractLambda implements it. No caller calls a
 * member of it, so it declares none.
 */
public interface FunctionWithArity<R> {
}
