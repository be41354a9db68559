/*
 * Wraps a Runnable so an executor can run it under a behavior chosen by an integer mode. run and
 * toString both switch on that same mode. Any mode other than 0 or 1 runs the task bare, and its
 * exceptions propagate.
 */
package app.executor;

import android.os.Process;

import app.work.AccountHelper;

// mode 0 runs at default thread priority, 1 logs failures, 2 delegates toString to the task.
public final class TaskWrapper implements Runnable {
    public final int mode;
    public final Runnable task;

    public TaskWrapper(Runnable task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The priority is set on whichever thread calls run and stays set after the task
                // ends. An exception from the task still propagates.
                Process.setThreadPriority(0);
                this.task.run();
                break;
            case 1:
                try {
                    this.task.run();
                    return;
                } catch (Exception e) {
                    AccountHelper.log(e, "Executor", "Background execution failure.");
                    return;
                }
            default:
                this.task.run();
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 2:
                return this.task.toString();
            default:
                return super.toString();
        }
    }
}
