/*
 * Keeps a fixed reference to the presenter it was built with.
 */
package unnamed;

public class ActionHost implements ActionListener {
    public final Presenter host;

    public ActionHost(Presenter presenter) {
        this.host = presenter;
    }
}
