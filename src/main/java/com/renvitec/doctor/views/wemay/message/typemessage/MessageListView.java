/*
 * Callbacks through which a screen receives a page of messages, either replacing or appending.
 */
package com.renvitec.doctor.views.wemay.message.typemessage;

import com.renvitec.doctor.models.entity.MessagePage;

public interface MessageListView {

    void showMessageList(MessagePage messagePage);

    void appendMessageList(MessagePage messagePage);

}
