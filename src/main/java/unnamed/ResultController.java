package unnamed;

/**
 * Holds a task result and the factory of the conversions bound to it.
 */
public class ResultController {
    public TaskResult taskResult;
    public Conversion.Factory conversionFactory;

    public static TaskResult getTaskResult(ResultController controller) {
        return controller.taskResult;
    }
}
