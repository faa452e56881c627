/*
 * Binds spare messages to a SpareMessageView: every value change leads the base to build a
 * SpareMessagePresenter from the message and bind it to the view.
 */
package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.SpareMessageView;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawSpareMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.SpareMessagePresenter;

public class SpareMessageViewModel extends AbstractMessageViewModel<RawSpareMessage> {

  private static final String TAG = "SpareMessageViewModel";
  private static final boolean DEBUG = false;

  public SpareMessageViewModel(SpareMessageView view) {
    super(view);
  }

  /**
   * A fresh presenter is created per call; the base does not cache it between changes.
   */
  @Override
  protected MessagePresenter<RawSpareMessage> createPresenter(RawSpareMessage message) {
    return new SpareMessagePresenter(message);
  }
}
