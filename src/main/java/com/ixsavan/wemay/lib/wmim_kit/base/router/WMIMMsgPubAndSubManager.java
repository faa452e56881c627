package com.ixsavan.wemay.lib.wmim_kit.base.router;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Topic messaging between the parts of a chat page (main, body, footer, message rows): a publisher
 * names itself and the topics; each subscriber of a topic hears the publisher, the topic and the
 * data, on the publishing thread.
 */
public enum WMIMMsgPubAndSubManager {
    INSTANCE;

    public interface Subscriber {
        void onEventPublished(String from, String topic, Object... data);
    }

    /**
     * Topics keep subscription order; every access to the map holds the enum's lock.
     */
    private final Map<String, List<Subscriber>> subscribers = new LinkedHashMap<>();

    public synchronized void subscribe(String topic, Subscriber subscriber) {
        List<Subscriber> list = subscribers.get(topic);
        if (list == null) {
            // Copy-on-write, so the list can change while publish copies it.
            list = new CopyOnWriteArrayList<>();
            subscribers.put(topic, list);
        }
        // Subscribing again does nothing, so a subscriber hears each publish on a topic once.
        if (!list.contains(subscriber)) list.add(subscriber);
    }

    public synchronized void unsubscribe(String topic, Subscriber subscriber) {
        List<Subscriber> list = subscribers.get(topic);
        if (list != null) {
            list.remove(subscriber);
            // Empty topics are dropped from the map.
            if (list.isEmpty()) subscribers.remove(topic);
        }
    }

    public synchronized void unsubscribeAll(String topic) {
        subscribers.remove(topic);
    }

    /** Drops every topic whose name holds the text (a page's id, when the page goes). */
    public synchronized void removeTopicsContaining(String text) {
        Iterator<String> it = subscribers.keySet().iterator();
        while (it.hasNext()) {
            // Plain substring match: removing "12" also drops topics holding "123".
            if (it.next().contains(text)) it.remove();
        }
    }

    public void publish(String from, String topic, Object... data) {
        List<Subscriber> list;
        synchronized (this) {
            List<Subscriber> found = subscribers.get(topic);
            // The copy is taken under the lock and callbacks run outside it, so subscribers may
            // subscribe or unsubscribe while being told; changes reach the next publish.
            list = found == null ? null : new ArrayList<>(found);
        }
        if (list == null) return;
        for (Subscriber subscriber : list) subscriber.onEventPublished(from, topic, data);
    }

    public void publish(String from, List<String> topics, Object... data) {
        if (topics == null) return;
        // Topics are published one after another in list order; a null list publishes nothing.
        for (String topic : topics) publish(from, topic, data);
    }

    public void publishToTopics(String from, List<String> topics, Object... data) {
        publish(from, topics, data);
    }
}
