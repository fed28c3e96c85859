package unnamed;

/**
 * Function that takes a variable number of arguments.
 */
public interface VarargsFunction<R> extends BaseFunction {

    /**
     * @param args the arguments of the call
     * @return the result of the call
     */
    R invoke(Object... args);


}
