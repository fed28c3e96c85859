/*
 * Each create call returns a new ConversionResult whose taskResult is still null.
 */
package unnamed;

public class ConversionFactory implements Conversion.Factory {
    public ConversionResult create() {
        return new ConversionResult();
    }
}
