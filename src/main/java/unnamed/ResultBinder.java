/*
 * Links a conversion result to its task result by storing the reference.
 */
package unnamed;

public final class ResultBinder {
    public static void bind(TaskResult taskResult, ConversionResult conversionResult) {
        conversionResult.taskResult = taskResult;
    }
}
