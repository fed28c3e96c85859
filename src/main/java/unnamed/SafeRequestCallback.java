/*
 * Fixes Handler2's type arguments to SafeRequest and Object, adding no members.
 */
package unnamed;

public interface SafeRequestCallback extends Handler2<SafeRequest, Object> {

}
