/*
 * Binds emoji messages to a RightEmojiMessageView with the same EmojiMessagePresenter that
 * EmojiMessageViewModel uses, so the two differ only in the view passed in.
 */
package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.RightEmojiMessageView;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawEmojiMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.EmojiMessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;

public class RightEmojiMessageViewModel extends AbstractMessageViewModel<RawEmojiMessage> {

  private static final String TAG = "RightEmojiMessageViewModel";
  private static final boolean DEBUG = false;

  /**
   * Only a RightEmojiMessageView is accepted; the base stores it as the generic view.
   */
  public RightEmojiMessageViewModel(RightEmojiMessageView view) {
    super(view);
  }

  /**
   * Returns the shared emoji presenter, typed as the generic interface the base binds.
   */
  @Override
  protected MessagePresenter<RawEmojiMessage> createPresenter(RawEmojiMessage message) {
    return new EmojiMessagePresenter(message);
  }

}
