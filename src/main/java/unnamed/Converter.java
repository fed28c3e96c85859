/*
 * Combines a Supplier of R with a Transformer from T to R.
 */
package unnamed;

public interface Converter<T, R> extends Supplier<R>, Transformer<T, R> {

    interface ConverterEntry<T, R> extends Supplier.ResultSourceListener<R>, Transformer<T, R> {
    }
}
