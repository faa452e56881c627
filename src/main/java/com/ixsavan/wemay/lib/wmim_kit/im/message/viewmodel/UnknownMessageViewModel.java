/*
 * Binds messages of the unknown type to an UnknownMessageView through the shared base, which
 * builds an UnknownMessagePresenter for each new message.
 */
package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.UnknownMessageView;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawUnknownMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.UnknownMessagePresenter;

public class UnknownMessageViewModel extends AbstractMessageViewModel<RawUnknownMessage> {

  private static final String TAG = "UnknownMessageViewModel";
  private static final boolean DEBUG = false;

  public UnknownMessageViewModel(UnknownMessageView view) {
    super(view);
  }

  /**
   * The concrete return type narrows the base signature; callers through the base see only a
   * MessagePresenter.
   */
  @Override
  protected UnknownMessagePresenter createPresenter(RawUnknownMessage message) {
    return new UnknownMessagePresenter(message);
  }
}
