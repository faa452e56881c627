/*
 * Binds custom messages to a CustomMessageView: on each value change the base builds a
 * CustomMessagePresenter from the message and hands it to the view.
 */
package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel;

import com.ixsavan.wemay.lib.wmim_kit.base.ObservableValue;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.CustomMessageView;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.CustomMessagePresenter;

public class CustomMessageViewModel extends AbstractMessageViewModel<RawCustomMessage> {

  private static final String TAG = "CustomMessageViewModel";

  private static final boolean DEBUG = false;

  public CustomMessageViewModel(CustomMessageView view) {
    super(view);
  }

  /**
   * Called on every value change, so each message gets its own presenter.
   */
  @Override
  protected CustomMessagePresenter createPresenter(RawCustomMessage message) {
    return new CustomMessagePresenter(message);
  }

  /**
   * This override only forwards to the base method, so binding works exactly as in the other view
   * models.
   */
  @Override
  public void onValueChanged(ObservableValue<RawCustomMessage> value, RawCustomMessage message) {
    super.onValueChanged(value, message);
  }
}
