// Stand-in for Play's Task: completes once, under its lock a, with a result or the exception e;
// its listeners, queued in b, run once it is complete, also when added after completion.
package q2;

import java.util.ArrayDeque;

public class p_2<T> {
    public final Object a = new Object();
    public final ListenerQueue b = new ListenerQueue();
    public boolean c;
    public Exception e;
    public T result;

    public void setResult(T value) {
        synchronized (a) {
            if (c) {
                throw new IllegalStateException("Task is already complete");
            }
            c = true;
            result = value;
        }
        b.b(this);
    }

    /** Hands the task to its waiting listeners when it is complete. */
    public void c() {
        synchronized (a) {
            if (!c) {
                return;
            }
        }
        b.b(this);
    }

    /** The listeners waiting for the task. */
    public static final class ListenerQueue {
        private final ArrayDeque<f_2> listeners = new ArrayDeque<>();

        public void a(f_2 listener) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }

        /** Runs each waiting listener once with the complete task. */
        public void b(p_2<?> task) {
            f_2 listener;
            while (true) {
                synchronized (listeners) {
                    listener = listeners.poll();
                }
                if (listener == null) {
                    return;
                }
                listener.deliver(task);
            }
        }
    }
}
