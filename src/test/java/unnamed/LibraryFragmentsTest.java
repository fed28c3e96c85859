/*
 * Plain JUnit tests for the library helpers that need no Android runtime. They cover array sizing
 * and bounded binary search in ArrayUtils, the identity-checked LIFO pool ObjectPool2, and
 * Dispatcher promoting RealCall.AsyncCall entries under a total cap and a per-host cap. They also
 * check the dependency-first order and cycle error of DependencyGraph, and StringComparator
 * ordering by raw char values. The Dispatcher test starts real executor threads and shuts them
 * down itself.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The kept library fragments that need no Android. */
public class LibraryFragmentsTest {

    @Test
    public void arrayUtilsSizesAndSearches() {
        // A request of 20 is returned unchanged while 21 jumps to 52, so sizes are rounded up to
        // fixed steps rather than to the exact need.
        assertEquals(20, ArrayUtils.idealByteArraySize(20));
        assertEquals(52, ArrayUtils.idealByteArraySize(21));
        assertEquals(13, ArrayUtils.idealIntArraySize(13));
        // Only {1, 3, 5} is searched; 4 would go in at index 2, and the missing value is returned
        // as ~2, which is -3.
        assertEquals(-3, ArrayUtils.binarySearchInts(new int[] {1, 3, 5, 9}, 3, 4));
        assertEquals(2, ArrayUtils.binarySearchInts(new int[] {1, 3, 5, 9}, 3, 5));
        // Only the first count entries are searched.
        assertEquals(~3, ArrayUtils.binarySearchLongs(new long[] {1, 3, 5, 9}, 3, 9));
        assertTrue(ArrayUtils.equal(null, null));
        assertFalse(ArrayUtils.equal("a", null));
    }

    @Test
    public void objectPool2IsBoundedLifoAndRefusesDuplicates() {
        ObjectPool2<String> pool = new ObjectPool2<>(2);
        // new String gives two distinct objects with equal contents, so duplicate detection by
        // identity can be checked.
        String a = new String("x");
        String b = new String("x");
        assertNull(pool.acquire());
        assertTrue(pool.add(a));
        assertTrue(pool.add(b)); // equal but distinct
        // At capacity 2 a further object is refused with false rather than an exception.
        assertFalse(pool.add("full"));
        try {
            // Adding an object that is already pooled is an error, not a refusal.
            pool.add(a);
            fail();
        } catch (IllegalStateException expected) {
        }
        // Objects come out in the reverse order of adding, and an empty pool gives null.
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
    }

    @Test
    public void dispatcherKeepsPerHostAndTotalCapsAndReportsIdle() throws Exception {
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.maxRequests = 3;
        dispatcher.maxRequestsPerHost = 2;
        CountDownLatch ran = new CountDownLatch(3);
        // The latch expects three runs, one for each call that can be promoted under the caps
        // below.
        RealCall.AsyncCall a1 = call("a", false, ran), a2 = call("a", false, ran), a3 = call("a", false, ran);
        RealCall.AsyncCall b1 = call("b", false, ran), b2 = call("b", false, ran);
        dispatcher.readyAsyncCalls.addAll(Arrays.asList(a1, a2, a3, b1, b2));

        assertTrue(dispatcher.promoteAndExecute());
        // a3 waits for its host; b1 overtakes it; b2 waits for the total cap.
        assertEquals(Arrays.asList(a1, a2, b1), new ArrayList<>(dispatcher.runningAsyncCalls));
        assertEquals(Arrays.asList(a3, b2), new ArrayList<>(dispatcher.readyAsyncCalls));
        // The latch confirms that the three promoted calls actually ran on the dispatcher's
        // executor.
        assertTrue(ran.await(60, TimeUnit.SECONDS));

        // A finished b1 frees a total slot, but host a is still full: b2 runs, a3 stays.
        dispatcher.finished(dispatcher.runningAsyncCalls, b1);
        assertEquals(Arrays.asList(a3), new ArrayList<>(dispatcher.readyAsyncCalls));

        // Web socket calls do not count toward the per-host cap.
        Dispatcher sockets = new Dispatcher();
        sockets.maxRequestsPerHost = 1;
        // A running web socket call on host a, with a per-host cap of 1.
        sockets.runningAsyncCalls.add(call("a", true, null));
        sockets.readyAsyncCalls.add(call("a", false, new CountDownLatch(1)));
        sockets.promoteAndExecute();
        assertTrue(sockets.readyAsyncCalls.isEmpty());
        // Both executors are shut down so their worker threads do not outlive the test.
        dispatcher.executorService.shutdown();
        sockets.executorService.shutdown();

        // The last call to finish runs the idle callback; finishing it twice is an error.
        Dispatcher sync = new Dispatcher();
        RealCall call = new RealCall("a", false);
        final boolean[] idle = {false};
        sync.idleCallback = () -> idle[0] = true;
        // executed registers the synchronous call in runningSyncCalls.
        sync.executed(call);
        sync.finished(sync.runningSyncCalls, call);
        // Removing the only in-flight call leaves the dispatcher idle, so the callback runs.
        assertTrue(idle[0]);
        try {
            sync.finished(sync.runningSyncCalls, call);
            fail();
        } catch (AssertionError expected) {
            assertEquals("Call wasn't in-flight!", expected.getMessage());
        }
    }

    private static RealCall.AsyncCall call(String host, boolean webSocket, CountDownLatch ran) {
        // A null latch gives no callback; otherwise counting down marks that the call ran.
        return new RealCall.AsyncCall(new RealCall(host, webSocket), ran == null ? null : ran::countDown);
    }

    @Test
    public void dependencyGraphSortsDependenciesFirstAndFindsCycles() {
        DependencyGraph<String> graph = new DependencyGraph<>();
        graph.addNode("app");
        graph.addNode("lib");
        graph.addNode("base");
        // Dependencies are put in the map directly: app needs lib and base, and lib needs base.
        graph.dependencyMap.put("app", new ArrayList<>(Arrays.asList("lib", "base")));
        graph.dependencyMap.put("lib", new ArrayList<>(Arrays.asList("base")));
        graph.addNode("app"); // already there: keeps its dependencies

        ArrayList<String> sorted = new ArrayList<>();
        graph.visit("app", sorted, new HashSet<>());
        // Every node comes after its dependencies, and base appears only once even though it is
        // reached twice.
        assertEquals(Arrays.asList("base", "lib", "app"), sorted);

        // base now depends on app, which closes the loop app, lib, base, app.
        graph.dependencyMap.put("base", new ArrayList<>(Arrays.asList("app")));
        try {
            graph.visit("app", new ArrayList<>(), new HashSet<>());
            fail();
        } catch (RuntimeException expected) {
            assertEquals("This graph contains cyclic dependencies", expected.getMessage());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void stringComparatorOrdersByCharValue() {
        List<String> names = new ArrayList<>(Arrays.asList("beta", "Beta", "alpha"));
        names.sort(new StringComparator());
        // Raw char values put uppercase first: 'B' (66) comes before 'a' (97), which comes before
        // 'b' (98).
        assertEquals(Arrays.asList("Beta", "alpha", "beta"), names);
    }
}
