/*
 * Binds custom messages to a RightCustomMessageView, reusing the CustomMessagePresenter from
 * CustomMessageViewModel, so only the view type differs between the two.
 */
package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.RightCustomMessageView;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.CustomMessagePresenter;

public class RightCustomMessageViewModel extends AbstractMessageViewModel<RawCustomMessage> {

  private static final String TAG = "RightCustomMessageViewModel";
  private static final boolean DEBUG = false;

  public RightCustomMessageViewModel(RightCustomMessageView view) {
    super(view);
  }

  /**
   * This builds the same presenter as the left-side custom model, so presenter changes affect
   * both.
   */
  @Override
  protected CustomMessagePresenter createPresenter(RawCustomMessage message) {
    return new CustomMessagePresenter(message);
  }

}
