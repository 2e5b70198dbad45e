// Stand-in for Play's main-thread executor.
package q2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class o_2 implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
