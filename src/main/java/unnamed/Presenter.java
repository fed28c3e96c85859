package unnamed;

/**
 * The presenter an ActionHost keeps; nothing is called on it.
 */
public interface Presenter {
}
