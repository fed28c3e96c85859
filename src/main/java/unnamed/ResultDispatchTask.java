/*
 * Runs as a Runnable to deliver one task result to each callback registered on the dispatcher's
 * host.
 */
package unnamed;

import java.util.Iterator;

public final class ResultDispatchTask
  implements Runnable
{
  public final ResultDispatcher owner;
  public final TaskResult result;

  public ResultDispatchTask(ResultDispatcher owner, TaskResult result, TaskValue value, Throwable error) {
    this.owner = owner;
    this.result = result;
  }
  
  @Override
  public final void run()
  {
    // Iterating under the host's lock keeps code that also locks it from changing the list
    // mid-loop; callbacks run while the lock is held.
    synchronized (this.owner.host.lock)
    {
      Iterator iterator = this.owner.host.listeners.iterator();
      while(iterator.hasNext()) {
        ((Results.ResultCallback)iterator.next()).onResult(this.result);
      }

	  return;
    }
  }
}
