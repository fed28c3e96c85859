/*
 * Builds a conversion object on demand: each produce call asks the controller's factory to create
 * a ConversionResult, binds the controller's task result into it and returns it.
 */
package unnamed;

public final class ResultLambda
extends AbstractLambda
implements Producer {
    public final ResultController controller;

    public ResultLambda(ResultController controller) {
        super(0);
        this.controller = controller;
    }

    @Override
    public Object produce() {
        TaskResult taskResult = ResultController.getTaskResult(this.controller);
        Conversion.Factory factory = this.controller.conversionFactory;
        // A missing factory ends the call through Checks.throwNullPointer; the following throw
        // keeps the method from falling through.
        if (factory == null) {
            Checks.throwNullPointer();
            throw null;
        }
        ConversionResult conversionObject = ((ConversionFactory) factory).create();
        ResultBinder.bind(taskResult, conversionObject);
        return conversionObject;
    }
}
