/*
 * Binds tips messages to a TipsMessageView: every value change leads the base to wrap the message
 * in a TipsMessagePresenter and bind it to the view.
 */
package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.TipsMessageView;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawTipsMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.TipsMessagePresenter;

public class TipsMessageViewModel extends AbstractMessageViewModel<RawTipsMessage> {

  private static final String TAG = "TipsMessageViewModel";
  private static final boolean DEBUG = false;

  public TipsMessageViewModel(TipsMessageView view) {
    super(view);
  }

  /**
   * A new presenter is returned per message and handed straight to the view by the base.
   */
  @Override
  protected MessagePresenter<RawTipsMessage> createPresenter(RawTipsMessage message) {
    return new TipsMessagePresenter(message);
  }

}
