/*
 * Binds text messages to a RightTextMessageView using the same TextMessagePresenter as
 * TextMessageViewModel; click, cancel and flag handling all come from the base.
 */
package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.RightTextMessageView;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawTextMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.TextMessagePresenter;

public class RightTextMessageViewModel extends AbstractMessageViewModel<RawTextMessage> {

  private static final String TAG = "RightTextMessageViewModel";
  private static final boolean DEBUG = false;

  public RightTextMessageViewModel(RightTextMessageView view) {
    super(view);
  }

  /**
   * Returns a new text presenter typed as the generic interface the base passes to bind.
   */
  @Override
  protected MessagePresenter<RawTextMessage> createPresenter(RawTextMessage message) {
    return new TextMessagePresenter(message);
  }

}
