/*
 * Runnable that clears AdIdsLoader.pendingTask when run, but only if it still points at this task,
 * so a newer task stays registered.
 */
package utils;

public class AdIdsTask implements Runnable {
    @Override
    public void run() {
        if (AdIdsLoader.pendingTask == this) AdIdsLoader.pendingTask = null;
    }
}
