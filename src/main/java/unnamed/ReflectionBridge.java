package unnamed;

/**
 * Renders a lambda for its toString: the generic interface it implements, e.g.
 * "interface unnamed.Producer".
 */
public class ReflectionBridge {
    public static final ReflectionBridge factory = new ReflectionBridge();

    public String renderLambdaToString(Object lambda) {
        return lambda.getClass().getGenericInterfaces()[0].toString();
    }
}
