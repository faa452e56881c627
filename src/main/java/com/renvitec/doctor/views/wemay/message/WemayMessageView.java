/*
 * Declares the view callback that receives a list of message type entries to display.
 */
package com.renvitec.doctor.views.wemay.message;

import com.renvitec.base.view2.MvpView;
import com.renvitec.doctor.models.entity.MessageTypeList;

import java.util.List;

public interface WemayMessageView extends MvpView {
    void showMessages(List<MessageTypeList.MessageType2> messages);
}
