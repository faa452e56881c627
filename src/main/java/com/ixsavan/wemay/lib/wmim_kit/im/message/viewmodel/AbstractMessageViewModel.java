/*
 * Base for the per-type message view models: it links one message view to a data bundle and
 * rebinds that view each time the observed message value changes. onUpdate registers the model
 * with the bundle through handleClick, keeps the bundle's view as the receiver for accept, and
 * stores an action that onCancel later runs to pass the model to handleLongClick and drop that
 * receiver. Change sets given to shouldNotify set four view flags by key, and onValueChanged asks
 * the subclass for a presenter and binds it.
 */
package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel;

import com.ixsavan.wemay.lib.wmim_kit.base.ObservableValue;
import com.ixsavan.wemay.lib.wmim_kit.base.ValueListener;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.AbstractViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.AbstractMessageView;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.MapCallback;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.MessageObserver;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;

import java.util.Map;
import java.util.Set;

public abstract class AbstractMessageViewModel<T extends RawMessage> implements MessageObserver, ValueListener<T>{

  private static final String TAG = "AbstractMessageViewModel";
  private static final boolean DEBUG = false;

  /**
   * Receiver for accept. It is set from the bundle in onUpdate and cleared in unbind, so extras
   * sent before the first update or after a cancel are dropped.
   */
  private MapCallback callback;
  /**
   * Replaced on each onUpdate and never cleared, so onCancel always acts on the most recent
   * bundle, and a repeated onCancel runs the same action again.
   */
  private Runnable unbindAction;

  protected final AbstractMessageView<T> view;

  protected  AbstractMessageViewModel(AbstractMessageView<T> view) {
    this.view = view;
  }

  private void unbind(AbstractViewModelDataBundle bundle) {
    bundle.handleLongClick(this);
    callback = null;
  }

  @Override
  public void onCancel() {
    // The field is read into a local so the null check and the run use the same reference.
    Runnable unbindAction = this.unbindAction;
    if (unbindAction != null) unbindAction.run();
  }

  @Override
  public void onUpdate(AbstractViewModelDataBundle<? extends RawMessage> bundle) {
    bundle.handleClick(this);
    callback = bundle.view;
    // detaching from the bundle is deferred until onCancel
    unbindAction = () -> unbind(bundle);
  }

  @Override
  public void accept(Map<String, Object> extra) {
    // The field is copied to a local for the same reason as in onCancel; a null receiver makes
    // this a no-op.
    MapCallback callback = this.callback;
    if (callback != null) callback.accept(extra);
  }

  @Override
  public boolean shouldNotify(ObservableValue<T> value, Set<String> changes) {
    // Each flag depends on its own key alone, so any key missing from the set turns that flag off.
    // For example, {"__sent"} sets scrolling to true and the other three to false. The method
    // always returns true.
    view.setEditing(changes.contains("__progress"));
    view.setScrolling(changes.contains("__sent"));
    view.setSelecting(changes.contains("__success"));
    view.setDisabled(changes.contains("__error"));
    return true;
  }

  public int getCount() {
    return view.getMessageType();
  }

  @Override
  public void onValueChanged(ObservableValue<T> value, T message) {
    // A new presenter is created for every change and bound right away; the previous one is not
    // reused.
    view.bind(createPresenter(message));
  }

  protected abstract MessagePresenter<T> createPresenter(T message);
}
