/*
 * Stand-in: the analytics client under its shrunk name. c(method) tells whether it may log now;
 * m(task) runs a task on the client's own log thread.
 */
package c.a.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class e_2 {
    private final ExecutorService logThread = Executors.newSingleThreadExecutor();

    public boolean c(String method) {
        return true;
    }

    public void m(Runnable task) {
        logThread.execute(task);
    }
}
