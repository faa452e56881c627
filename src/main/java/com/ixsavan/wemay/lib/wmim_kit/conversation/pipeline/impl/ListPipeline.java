package com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.impl;

import com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.Pipe;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Runs its pipes in the order added, each on the previous one's result, and hands the end result
 * to its output; a failing pipe ends the run and goes to the error handler.
 */
public class ListPipeline<I, O> {

    /**
     * Copy-on-write, so pipes added during a run don't disturb it; a run iterates the list as it
     * was when it began.
     */
    protected final List<Pipe<?, ?>> pipes = new CopyOnWriteArrayList<>();
    private Consumer<Exception> errorHandler;
    private UpdateGate output;

    public void addPipe(Pipe<?, ?> pipe) {
        // Null pipes are ignored.
        if (pipe != null) pipes.add(pipe);
    }

    public void setErrorHandler(Consumer<Exception> errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void setOutput(UpdateGate output) {
        this.output = output;
    }

    protected Object start(I input) {
        return input;
    }

    /**
     * With no pipes, start's result goes straight to the output; it must be a List, or the cast
     * fails and goes to the error handler like a pipe failure.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void process(I input) {
        try {
            Object value = start(input);
            for (Pipe pipe : pipes) value = pipe.process(value);
            // With no output the run's result is dropped.
            if (output != null) output.accept((List) value);
        } catch (Exception e) {
            // Without an error handler the exception goes back to the caller, and the output is
            // never reached.
            if (errorHandler != null) errorHandler.accept(e);
            else throw e;
        }
    }
}
