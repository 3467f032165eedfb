/*
 * Checks small coroutine and lifecycle helpers under Robolectric: suspending lambdas driven
 * through SuspendHelper and CoroutineBody, per-thread event loops, an asynchronous Handler, scope
 * and flow-abort objects, the delayed pause of LifecycleObserverImpl, line splitting and a list
 * row's view lookup. Suspending calls are driven by hand: the test captures the continuation the
 * block receives, resumes it itself, and reads what reached the outer Awaited completion.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.norvatro.deju_fit.R;

@RunWith(RobolectricTestRunner.class)
public class CoroutineLifecyclePartsTest {
    /**
     * Kotlin's marker that a suspending function returns instead of a value when it will resume
     * later; the helpers are expected to hand back this same object.
     */
    private static final Object SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    @Test
    public void suspendedBlocksHandTheirValueToTheCompletion() throws Exception {
        Continuation[] frame = new Continuation[1];
        Awaited done = new Awaited();
        // Only the receiver "scope", the same interned literal compared by reference, makes the
        // block suspend; the captured frame is resumed by hand below.
        assertSame(SUSPENDED, SuspendHelper.execute((receiver, c) -> {
            frame[0] = (Continuation) c;
            return receiver == "scope" ? SUSPENDED : null;
        }, "scope", "fallback", done));
        // Nothing reaches the completion until that frame is resumed.
        assertFalse(done.isDone());
        frame[0].resumeWith("value");
        assertEquals("value", done.get());

        IllegalStateException thrown = new IllegalStateException("boom");
        // When the block throws, execute answers with the fallback argument instead of the marker.
        assertEquals("fallback", SuspendHelper.execute((receiver, c) -> {
            frame[0] = (Continuation) c;
            throw thrown;
        }, "scope", "fallback", new Awaited()));
        // The continuation given to the throwing block is a FailureContinuation holding the very
        // exception thrown.
        assertSame(thrown, ((FailureContinuation) frame[0]).failure);

        Awaited outcome = new Awaited();
        CoroutineBody body = new CoroutineBody() {
            @Override
            public Object block(Continuation continuation) {
                frame[0] = continuation;
                return SUSPENDED;
            }
        };
        // resume hands the continuation on to block, which suspends, so the marker comes back
        // unchanged.
        assertSame(SUSPENDED, CoroutineBody.resume(body, new BaseContinuation(outcome) {
            @Override
            public Object invokeSuspend(Object result) {
                return result;
            }
        }));
        // Resuming with 7 runs invokeSuspend, which returns it as is, and the completion receives
        // it wrapped in an Outcome.
        frame[0].resumeWith(7);
        assertEquals(7, ((Outcome) outcome.get()).value);
    }

    @Test
    public void contextsHandlersAndAborts() throws Exception {
        // currentContext gives one BlockingEventLoop per thread: the same object on repeated
        // calls, and a different one bound to another thread.
        EventLoop mine = ThreadLocalContext.currentContext();
        assertSame(mine, ThreadLocalContext.currentContext());
        assertSame(Thread.currentThread(), ((BlockingEventLoop) mine).thread);
        EventLoop[] other = new EventLoop[1];
        Thread thread = new Thread(() -> other[0] = ThreadLocalContext.currentContext());
        thread.start();
        thread.join();
        assertNotSame(mine, other[0]);
        assertSame(thread, ((BlockingEventLoop) other[0]).thread);

        HandlerThread looperThread = new HandlerThread("looper");
        looperThread.start();
        Handler handler = MainThreadHandler.createHandler(looperThread.getLooper());
        assertSame(looperThread.getLooper(), handler.getLooper());
        android.os.Message message = handler.obtainMessage();
        // The one-minute delay keeps the message queued, so the looper cannot dispatch and recycle
        // it before its flag is checked.
        handler.sendMessageDelayed(message, 60_000);
        // Asynchronous messages are not held back by sync barriers on the looper.
        assertTrue(message.isAsynchronous());
        // Stops the looper thread so it does not outlive the test.
        looperThread.quit();

        assertEquals("CoroutineScope(coroutineContext=EmptyCoroutineContext)",
                new ContextScope(EmptyCoroutineContext.INSTANCE).toString());
        FlowCollector flow = new FlowCollector() {
        };
        // The abort exception keeps the flow it was made for and carries an empty stack trace.
        FlowAbortException abort = new FlowAbortException(flow);
        assertSame(flow, abort.flow);
        assertEquals(0, abort.getStackTrace().length);
    }

    @Test
    public void firstResumeReportsResumeAndDelayedPauseReportsPause() {
        LifecycleObserverImpl observer = new LifecycleObserverImpl();
        // The first resume records ON_RESUME and only schedules the pause; running the pending
        // callback by hand is what pauses.
        observer.resume();
        assertEquals(LifecycleEvent.ON_RESUME, observer.getRegistry().current);
        assertFalse(observer.paused);
        observer.pendingCallback.run();
        assertTrue(observer.paused);
        assertEquals(LifecycleEvent.ON_PAUSE, observer.getRegistry().current);
        // A resume after the pause leaves the registry at ON_PAUSE.
        observer.resume();
        assertEquals(LifecycleEvent.ON_PAUSE, observer.getRegistry().current);
    }

    /**
     * Collects everything LineIterator yields for the text, in order.
     */
    private static List<Object> lines(String text) {
        List<Object> lines = new ArrayList<>();
        new LineIterator(text).forEachRemaining(lines::add);
        return lines;
    }

    @Test
    public void lineIteratorSplitsOnEachDelimiter() {
        // A newline, CRLF and a lone CR each end a line; a trailing delimiter yields a last empty
        // line, and empty text yields one empty line.
        assertEquals(Arrays.asList("a", "b", "c", "d"), lines("a\nb\r\nc\rd"));
        assertEquals(Arrays.asList("a", ""), lines("a\n"));
        assertEquals(Arrays.asList("", ""), lines("\r\n"));
        assertEquals(Arrays.asList(""), lines(""));
        // A newline followed by a CR counts as two delimiters, not one pair.
        assertEquals(Arrays.asList("", "", "x"), lines("\n\rx"));
        IntHolder holder = new IntHolder();
        holder.value = 42;
        assertEquals("42", holder.toString());
    }

    @Test
    public void listRowFindsItsViews() {
        // Inflating with a null parent returns the row root itself, which the holder searches for
        // its five views.
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.text_viewer_list_item, null);
        ListItemViewHolder holder = new ListItemViewHolder(row);
        assertNotNull(holder.titleView);
        assertNotNull(holder.subtitleView);
        assertNotNull(holder.leadingIcon);
        assertNotNull(holder.trailingIcon);
        assertNotNull(holder.accessoryIcon);
    }
}
