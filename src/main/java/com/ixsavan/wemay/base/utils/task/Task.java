package com.ixsavan.wemay.base.utils.task;

/**
 * A unit of work: subclasses put it in execute() (or run()); start() runs it on the calling
 * thread, and retries call execute() again.
 */
public abstract class Task implements Runnable {

    /**
     * Runs synchronously on the calling thread; nothing here moves work elsewhere.
     */
    public void start() {
        run();
    }

    @Override
    public void run() {
        execute();
    }

    public void execute() {
    }
}
