package unnamed;

/**
 * Controls a cascading menu; state.updating is set while MenuItemRunnable closes a menu itself.
 */
public class MenuController {
    public final State state = new State();

    public static class State {
        public boolean updating;
    }
}
