package unnamed;

public final class Results {

    /**
     * Told of a task's result; ResultDispatchTask tells every listener of its host.
     */
    public interface ResultCallback {
        void onResult(TaskResult result);
    }
}
