package unnamed;

/**
 * The result of a task.
 */
public class TaskResult {
}
