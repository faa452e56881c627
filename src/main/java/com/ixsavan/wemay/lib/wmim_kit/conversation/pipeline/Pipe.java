package com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline;

/**
 * A stage of the conversation pipelines: takes the list as it stands and hands on a list.
 */
public interface Pipe<I, O> {
    /**
     * May return the input list changed or a new one; the next pipe gets whatever is returned.
     */
    O process(I input);
}
