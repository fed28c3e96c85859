package unnamed;

/**
 * The value of a task.
 */
public class TaskValue {
}
