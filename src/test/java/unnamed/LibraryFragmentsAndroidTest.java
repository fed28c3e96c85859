/*
 * Covers the library helpers that need Android classes, using Robolectric loopers and clock. One
 * test drives HandlerThreadRunner through posting, blocking calls with timeouts, asynchronous
 * calls whose results come back on a looper, interrupted callers, and the thread quitting once
 * idle. Another writes numbered fields into a Parcel with ParcelFieldWriter and seeks back to
 * them. The last checks that TypefaceCallback posts its results to the main looper instead of
 * calling back in place.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcel;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** The kept library fragments that need Android classes. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsAndroidTest {

    @Test
    public void handlerThreadRunnerRunsCallsAndQuitsWhenIdle() throws Exception {
        // The third argument is the idle delay that the end of the test advances the clock past to
        // make the thread quit.
        HandlerThreadRunner runner = new HandlerThreadRunner("fonts", 10, 10_000);
        AtomicReference<String> threadName = new AtomicReference<>();
        CountDownLatch posted = new CountDownLatch(1);
        runner.post(() -> {
            threadName.set(Thread.currentThread().getName());
            posted.countDown();
        });
        // The post runs on the runner's own thread, which carries the name given to the
        // constructor.
        assertTrue(posted.await(60, TimeUnit.SECONDS));
        assertEquals("fonts", threadName.get());

        assertEquals("ok", runner.callWithTimeout(() -> "ok", 30_000));
        CountDownLatch release = new CountDownLatch(1);
        long start = System.nanoTime();
        try {
            // The task would block for up to 5 seconds, but the 200 ms limit makes the caller give
            // up with an InterruptedException whose message is "timeout", and only after at least
            // 200 ms.
            runner.callWithTimeout(() -> release.await(5, TimeUnit.SECONDS), 200);
            fail();
        } catch (InterruptedException expected) {
            assertEquals("timeout", expected.getMessage());
            assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(200));
        }
        // Releases the abandoned task so the runner's thread is free again.
        release.countDown();

        AtomicReference<Integer> async = new AtomicReference<>();
        runner.callAsync(() -> 42, async::set);
        HandlerThread thread = runner.handlerThread;
        // Idling the runner's looper runs the callable; the result is then posted back instead of
        // being handed over on that thread.
        shadowOf(thread.getLooper()).idle();
        assertNull(async.get()); // delivered on the caller's looper
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(42), async.get());
        // From a thread with no looper the result comes on the main looper.
        Thread plain = new Thread(() -> runner.callAsync(() -> 43, async::set));
        plain.start();
        plain.join();
        shadowOf(thread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(43), async.get());

        // An interrupted caller stops waiting at once.
        CountDownLatch hold = new CountDownLatch(1);
        Thread.currentThread().interrupt();
        try {
            runner.callWithTimeout(() -> hold.await(5, TimeUnit.SECONDS), 30_000);
            fail();
        } catch (InterruptedException expected) {
            // A null message tells an interrupted wait apart from the "timeout" case above.
            assertNull(expected.getMessage());
        }
        hold.countDown();

        // One thread served all calls; it quits once idle for delayMillis.
        assertEquals(1, runner.startCount);
        shadowOf(thread.getLooper()).idle(); // the last call has ended and scheduled the quit
        // Advancing the clock 10 seconds lets the scheduled quit fire; join then waits for the
        // thread to end.
        ShadowSystemClock.advanceBy(Duration.ofMillis(10_000));
        thread.join(60_000);
        assertFalse(thread.isAlive());
        assertNull(runner.handlerThread);
        // A call after the quit starts a new thread, which raises startCount to 2.
        assertEquals("again", runner.callWithTimeout(() -> "again", 30_000));
        assertEquals(2, runner.startCount);
    }

    @Test
    public void parcelFieldWriterSeeksWrittenFields() {
        Parcel parcel = Parcel.obtain();
        ParcelFieldWriter writer = new ParcelFieldWriter(parcel, 0, 0, "");
        // Each field is a header with its number followed by its payload, and finishField closes
        // the last one.
        writer.writeFieldHeader(1);
        parcel.writeString("one");
        writer.writeFieldHeader(2);
        parcel.writeString("two");
        writer.finishField();

        // The reader spans from position 0 to the parcel's data size.
        ParcelFieldWriter reader = new ParcelFieldWriter(parcel, 0, parcel.dataSize(), "");
        // Seeking past field 1 leaves the parcel positioned at field 2's payload.
        assertTrue(reader.seekToField(2));
        assertEquals("two", reader.readString());
        // Seeking only moves forward; field 1 is behind the reader now.
        assertFalse(reader.seekToField(1));
        // A new reader starts at position 0 again, finds field 1, and leaves the parcel at its
        // payload for readString.
        assertTrue(new ParcelFieldWriter(parcel, 0, parcel.dataSize(), "").seekToField(1));
        assertEquals("one", parcel.readString());
        parcel.recycle();
    }

    @Test
    public void typefaceCallbackDeliversOnMainLooper() {
        final Object[] got = new Object[2];
        TypefaceCallback callback = new TypefaceCallback() {
            @Override
            public void onFontRetrieved(Typeface font) {
                got[0] = font;
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                got[1] = reason;
            }
        };
        // A null handler sends both results to the main looper, so nothing arrives until it is
        // idled.
        callback.callbackSuccessAsync(Typeface.DEFAULT_BOLD, null);
        callback.callbackFailAsync(-3, null);
        assertNull(got[0]); // posted, not called in place
        shadowOf(Looper.getMainLooper()).idle();
        // The callback gets the same Typeface instance, and the failure code arrives as a boxed
        // int.
        assertSame(Typeface.DEFAULT_BOLD, got[0]);
        assertEquals(-3, got[1]);
    }
}
