/*
 * Binds voice-style phonic messages to a PhonicMessageView: on each value change the base binds a
 * new PhonicMessagePresenter made from the message.
 */
package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.PhonicMessageView;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawPhonicMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.PhonicMessagePresenter;

public class PhonicMessageViewModel extends AbstractMessageViewModel<RawPhonicMessage> {

  private static final String TAG = "PhonicMessageViewModel";
  private static final boolean DEBUG = false;

  public PhonicMessageViewModel(PhonicMessageView view) {
    super(view);
  }

  /**
   * A fresh presenter is returned per call, and the base binds it to the view at once.
   */
  @Override
  protected PhonicMessagePresenter createPresenter(RawPhonicMessage message) {
    return new PhonicMessagePresenter(message);
  }

}
