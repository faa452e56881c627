/*
 * Binds image messages to a RightImageMessageView through the shared base, with the same
 * ImageMessagePresenter as ImageMessageViewModel.
 */
package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.RightImageMessageView;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawImageMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.ImageMessagePresenter;

public class RightImageMessageViewModel extends AbstractMessageViewModel<RawImageMessage> {

  private static final String TAG = "RightImageMessageViewModel";
  private static final boolean DEBUG = false;

  public RightImageMessageViewModel(RightImageMessageView view) {
    super(view);
  }

  /**
   * Each value change gets its own presenter, so no state is carried between messages.
   */
  @Override
  protected ImageMessagePresenter createPresenter(RawImageMessage message) {
    return new ImageMessagePresenter(message);
  }

}
