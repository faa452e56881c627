/*
 * Binds text messages to a TextMessageView: every value change leads the base to build a
 * TextMessagePresenter from the message and bind it.
 */
package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.TextMessageView;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawTextMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.TextMessagePresenter;

public class TextMessageViewModel extends AbstractMessageViewModel<RawTextMessage> {

  private static final String TAG = "TextMessageViewModel";
  private static final boolean DEBUG = false;

  public TextMessageViewModel(TextMessageView view) {
    super(view);
  }

  /**
   * This is the same presenter type that RightTextMessageViewModel uses, so the two share display
   * logic.
   */
  @Override
  protected MessagePresenter<RawTextMessage> createPresenter(RawTextMessage message) {
    return new TextMessagePresenter(message);
  }

}
