/*
 * Base for serializable function objects whose constructor takes an int it does not keep; toString
 * asks ReflectionBridge.factory for the text and null-checks it before returning.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractLambda<R> implements FunctionWithArity<R>, Serializable {
    public AbstractLambda(int i) {
    }

    @Override
    public String toString() {
        String text = ReflectionBridge.factory.renderLambdaToString(this);
        NullChecks.checkExpressionValueIsNotNull(text, "Reflection.renderLambdaToString(this)");
        return text;
    }
}
