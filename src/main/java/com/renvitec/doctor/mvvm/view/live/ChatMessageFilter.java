/*
 * Contract for spotting customized chat messages: accept tests one MessageContent and filter maps
 * a collection of them to another.
 */
package com.renvitec.doctor.mvvm.view.live;

import io.rong.imlib.model.MessageContent;

import java.util.Collection;

/**
 * 用于检测定制化消息
 */

public interface ChatMessageFilter {

    boolean accept(MessageContent content);

    Collection<? extends MessageContent> filter(
            Collection<? extends MessageContent> contents);

}
