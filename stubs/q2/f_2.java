// Stand-in for Play's completion listener entry: runs the listener on its executor.
package q2;

import java.util.concurrent.Executor;

public class f_2 {
    private final Executor executor;
    private final OnCompleteListener listener;

    public f_2(o_2 executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void deliver(final p_2<?> task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(task);
            }
        });
    }
}
