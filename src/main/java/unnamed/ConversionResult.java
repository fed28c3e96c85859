package unnamed;

/**
 * A conversion, bound to a task result by ResultBinder.
 */
public class ConversionResult {
    public TaskResult taskResult;
}
