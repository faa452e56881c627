/*
 * Binds phonic messages to a RightPhonicMessageView, reusing PhonicMessagePresenter, so it differs
 * from PhonicMessageViewModel only in its view type.
 */
package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.RightPhonicMessageView;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawPhonicMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.PhonicMessagePresenter;

public class RightPhonicMessageViewModel extends AbstractMessageViewModel<RawPhonicMessage> {

  private static final String TAG = "RightPhonicMessageViewModel";
  private static final boolean DEBUG = false;

  public RightPhonicMessageViewModel(RightPhonicMessageView view) {
    super(view);
  }

  /**
   * The presenter is built anew for each message and bound by the base right away.
   */
  @Override
  protected PhonicMessagePresenter createPresenter(RawPhonicMessage message) {
    return new PhonicMessagePresenter(message);
  }

}
