package com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline;

/**
 * A pipe whose work is doProcess.
 */
public abstract class BasePipe<I, O> implements Pipe<I, O> {

    /**
     * Returns doProcess's result unchanged, so a subclass need only implement doProcess.
     */
    @Override
    public O process(I input) {
        return doProcess(input);
    }

    protected abstract O doProcess(I input);
}
