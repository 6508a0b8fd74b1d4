/*
 * Stand-in for the legacy private push SDK's background task (ib.mn; served by no registry),
 * written from its callers: execute runs doInBackground on a new thread.
 */
package ib.mn.network.base;

public abstract class BaseTask {

    public abstract Object doInBackground();

    public void execute() {
        new Thread(this::doInBackground, "push-sdk-task").start();
    }
}
