package unnamed;

/**
 * The request a SafeRequestCallback handles.
 */
public class SafeRequest {
}
