package unnamed;

/**
 * What ActionHost implements; it declares no methods.
 */
public interface ActionListener {
}
