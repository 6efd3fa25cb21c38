/*
 * Runnable that hands the "No status found" message to its owner's listener when run.
 */
package app.status;

public class NoStatusNotifier implements Runnable {
    public final StatusLoader2 owner;

    @Override
    public void run() {
        owner.listener.onMessage("No status found");
    }

    public NoStatusNotifier(StatusLoader2 owner) {
        this.owner = owner;
    }
}
