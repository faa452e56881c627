/*
 * Publishes progress events for one message at a time. Starting progress for a new target stops
 * the previous poster thread and starts another that publishes "onProgress" with msg, target and a
 * rising counter to the given topics once per second.
 */
package com.ixsavan.wemay.lib.wmim_kit.base;

import com.ixsavan.wemay.lib.wmim_kit.base.router.WMIMMsgPubAndSubManager;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

import java.util.List;

public class ProgressPresenter {

    private static final String TAG = "ProgressUITest";
    private static final boolean DEBUG = false;
    private PeriodicPoster worker;
    private RawMessage target;
    private int counter;

    private void dispatchProgress(String topic, List<String> topics, SendStruct msg, RawMessage target) {
        // Runs on the main thread via the poster. The counter goes 0, 1, 2 and so on from each new
        // target, incrementing after each publish.
        WMIMMsgPubAndSubManager.INSTANCE.publishToTopics(topic, topics, "onProgress", msg, target, counter++);
    }

    public void startProgress(final String topic, final List<String> topics, final SendStruct msg, final RawMessage target) {
        // Targets are compared by reference. Repeated calls with the same target keep the running
        // poster and its counter, so three calls for message A start only one thread.
        if (target != this.target) {
            counter = 0;
            if (worker != null) {
                worker.stopPosting();
            }
            worker = PeriodicPoster.create(() -> dispatchProgress(topic, topics, msg, target));
            worker.start();
            this.target = target;
        }
    }
}
