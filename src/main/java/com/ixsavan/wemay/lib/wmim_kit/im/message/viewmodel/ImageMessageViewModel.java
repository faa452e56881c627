/*
 * Binds image messages to an ImageMessageView: on each value change the base binds a fresh
 * ImageMessagePresenter built from the message.
 */
package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.ImageMessageView;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawImageMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.ImageMessagePresenter;

public class ImageMessageViewModel extends AbstractMessageViewModel<RawImageMessage> {

  private static final String TAG = "ImageMessageViewModel";
  private static final boolean DEBUG = false;

  public ImageMessageViewModel(ImageMessageView view) {
    super(view);
  }

  /**
   * The narrower return type is allowed by Java's covariant overriding, and the base still sees a
   * MessagePresenter.
   */
  @Override
  protected ImageMessagePresenter createPresenter(RawImageMessage message) {
    return new ImageMessagePresenter(message);
  }

}
