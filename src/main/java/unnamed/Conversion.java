/*
 * Declares the nested Factory marker, which ConversionFactory implements to create
 * ConversionResult objects.
 */
package unnamed;

public interface Conversion {

    /**
     * Makes conversions.
     */
    interface Factory {
    }
}
