/*
 * Binds emoji messages to an EmojiMessageView through the shared base, which turns each new
 * message into an EmojiMessagePresenter and binds it to the view.
 */
package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.EmojiMessageView;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawEmojiMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.EmojiMessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;

public class EmojiMessageViewModel extends AbstractMessageViewModel<RawEmojiMessage> {

  private static final String TAG = "EmojiMessageViewModel";
  private static final boolean DEBUG = false;

  /**
   * Taking an EmojiMessageView here keeps the view's type matched to the RawEmojiMessage type
   * parameter.
   */
  public EmojiMessageViewModel(EmojiMessageView view) {
    super(view);
  }

  /**
   * The method is declared with the generic presenter type, which is all the base needs to call
   * bind.
   */
  @Override
  protected MessagePresenter<RawEmojiMessage> createPresenter(RawEmojiMessage message) {
    return new EmojiMessagePresenter(message);
  }

}
