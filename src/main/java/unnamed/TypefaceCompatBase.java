package unnamed;

/**
 * The base of TypefaceCompatApi24Impl. No caller calls a member through it, so none is declared.
 */
public abstract class TypefaceCompatBase {
}
