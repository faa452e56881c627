/*
 * Base view model for one chat message row: it wraps a raw message as an observable value, builds
 * a per-type data bundle during construction, and turns outside signals into change notifications.
 * Send, success, error and progress events are filtered down to the message this model holds, then
 * reported through notifyChanges with a marker field name such as "__sent". Map callbacks from the
 * view either open a long-press operation menu or replay lifecycle states. Resume and screen-on
 * force a full update, tagged through Where.sharedParams. onCreate and onDestroy bracket this
 * model's registration through IntentUtils.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model;

import android.graphics.Rect;
import android.view.View;

import androidx.collection.ArraySet;

import com.ixsavan.wemay.lib.wmim_kit.WMIMKit;
import com.ixsavan.wemay.lib.wmim_kit.base.ObservableValue;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.operating.WMIMMessageOperatingManager;
import com.ixsavan.wemay.lib.wmim_kit.base.router.MessageErrorEvent;
import com.ixsavan.wemay.lib.wmim_kit.base.router.MessageProgressListener;
import com.ixsavan.wemay.lib.wmim_kit.base.router.MessageSentEvent;
import com.ixsavan.wemay.lib.wmim_kit.base.router.MessageSuccessEvent;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.AbstractViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.MapCallback;
import com.ixsavan.wemay.lib.wmim_kit.chat.widget.view.ChatMessageMenu;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.utils.IntentUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbstractMessage<T extends RawMessage> extends ObservableValue<T> implements Lifecycle2, MapCallback {
    private final static String TAG = "AbstractMessage";
    private final static boolean DEBUG = false;

    /**
     * Fixed for each subclass; getTypeValue starts from its value.
     */
    private final MessageType messageType;
    /**
     * Built once in the constructor by createDataBundle and never replaced.
     */
    public final AbstractViewModelDataBundle<? extends RawMessage> dataBundle;

    /**
     * List-side helper that matches events to this message and runs work on the UI thread.
     */
    private MessageListDataOperator dataOperator;

    /**
     * With a null value the operator is neither stored nor attached, so dataOperator stays null.
     * The bundle is still created, and created last, so messageType is already set when
     * createDataBundle runs.
     */
    protected AbstractMessage(T value, MessageListDataOperator dataOperator, MessageType messageType) {
        super(value);
        if (value != null) {
            this.dataOperator = dataOperator;
            value.setAdapter(dataOperator);
        }
        this.messageType = messageType;
        this.dataBundle = createDataBundle();
    }

    /**
     * Called from the base constructor before the subclass's own field initializers run, so an
     * implementation must not rely on subclass fields. The shown implementations pass this to the
     * new bundle.
     */
    protected abstract AbstractViewModelDataBundle<? extends RawMessage> createDataBundle();

    /**
     * Pairs with onDestroy, which undoes this registration through the same IntentUtils helper.
     */
    @Override
    public void onCreate() {
        IntentUtils.register(this);
    }

    @Override
    public void onDestroy() {
        IntentUtils.unregister(this);
    }

    protected MessageListDataOperator getDataOperator() {
        return dataOperator;
    }

    /**
     * Subclasses may widen this value; the custom message types do so by merging in extra low
     * bits.
     */
    public int getTypeValue() {
        return messageType.getValue();
    }

    /**
     * Only SCREEN_ON and RESUME cause work; every other state, UNKNOWN included, falls through and
     * does nothing.
     */
    protected void handleLifeCycle(LifeCycleState lifeCycleState) {
        switch (lifeCycleState) {
            case SCREEN_ON:
            case RESUME:
                // The "where" key exists only while notifyUpdate runs, so code observing the
                // update can read Where.LIFECYCLE from the shared map. Removing it right
                // afterwards keeps later, unrelated updates from inheriting the tag.
                Map<String, Object> sharedParams = Where.sharedParams;
                sharedParams.put("where", Where.LIFECYCLE);
                notifyUpdate();
                sharedParams.remove("where");
                break;
        }
    }

    /**
     * Passes an empty set of field names, whereas each event handler below passes a single marker
     * name.
     */
    protected void notifyUpdate() {
        notifyChanges(new ArraySet<>());
    }

    protected void notifyChanges(Set<String> fields) {
        // The dirty flag is set before notifyIfDirty, so this value is reported as changed on
        // every call.
        setDirty(true);
        notifyIfDirty(this, fields);
    }

    /**
     * Receives the model's own raw message first and the event's message second.
     */
    private interface MessageConsumer<T> {
        void accept(RawMessage oldValue, RawMessage value);
    }

    /**
     * Events about other messages are dropped here; a matching one has its consumer posted through
     * runOnUi. All four event subscribers route through this method, so every send-state change
     * reaches observers by way of the operator's UI runner.
     */
    private void dispatch(RawMessage oldValue, RawMessage value, MessageConsumer<RawMessage> consumer) {
        MessageListDataOperator operator = this.dataOperator;
        if (!operator.isSameMessage(oldValue, value)) {
            return;
        }
        operator.runOnUi(() -> consumer.accept(oldValue, value));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageSentEvent event) {
        dispatch(getValue(), event.getMessage(),
                this::onSent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageSuccessEvent event) {
        dispatch(getValue(), event.getMessage(),
                this::onSuccess);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageErrorEvent event) {
        dispatch(getValue(), event.getMessage(), this::onError);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageProgressListener listener) {
        dispatch(getValue(), listener.getMessage(),
                (oldValue, value) -> onProgress(listener, oldValue, value));
    }

    /**
     * Marker names beginning with "__" tell observers which send phase changed; the raw message
     * itself is not modified.
     */
    private void onSent(RawMessage oldValue, RawMessage value) {
        notifyChanges(Collections.singleton("__sent"));
    }

    private void onSuccess(RawMessage oldValue, RawMessage value) {
        notifyChanges(Collections.singleton("__success"));
    }

    private void onError(RawMessage oldValue, RawMessage value) {
        notifyChanges(Collections.singleton("__error"));
    }

    private void onProgress(MessageProgressListener listener, RawMessage oldValue, RawMessage value) {
        // Progress is written into the model's own raw message rather than the event's copy, and
        // only then is the change announced.
        oldValue.setPosition(listener.progress());
        notifyChanges(Collections.singleton("__progress"));
    }

    @Override
    public String toString() {
        return "AbstractMessage{" +
                "mDataOperator=" + dataOperator +
                ", mMessageType=" + messageType +
                ", mDataBundle=" + dataBundle +
                '}';
    }

    @Override
    public void accept(Map<String, Object> params) {
        // A null map is ignored here; subclasses may act on null before delegating.
        if (params != null) {
            // A long press needs a View anchor, an Integer position and a Rect bound. If any of
            // them is missing or of another type, no menu is shown, but the keys are still cleared
            // below.
            if ("long_click".equals(params.get("type"))) {
                // 长按等
                final View anchor = (View) params.get("anchor");
                final Object anchorPosition = params.get("anchor_position");
                final Rect anchorBound = (Rect) params.get("anchor_bound");
                if (anchor != null && anchorPosition instanceof Integer && anchorBound != null) {
                    // Titles are collected in the same order as operatingInfos, so a clicked
                    // position indexes straight back into that list.
                    List<WMIMMessageOperatingManager.MessageOperatingInfo> operatingInfos = WMIMMessageOperatingManager.INSTANCE.getOperatingInfos(getValue());
                    List<String> itemsTitle = new ArrayList<>();
                    for (WMIMMessageOperatingManager.MessageOperatingInfo operatingInfo : operatingInfos) {
                        itemsTitle.add(operatingInfo.title);
                    }
                    // An empty list of operations means no menu is shown.
                    if (!itemsTitle.isEmpty()) {
                        // The menu is placed at the bound's left edge, 3.5 dp below its top, and
                        // the page id from the map goes along with the item titles.
                        ChatMessageMenu.create(WMIMKit.getContext()).popup.anchor(anchor, (Integer) anchorPosition)
                                .setItems((String) params.get("unique_page_id"), itemsTitle.toArray(new String[0]))
                                .offset(anchorBound.left, anchorBound.top + com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(3.5F))
                                .setOnItemClick((itemView, data, position) -> {
                                    // Any exception thrown while looking up or performing the
                                    // action is caught and printed, so it does not escape the
                                    // click handler.
                                    try {
                                        WMIMMessageOperatingManager.MessageOperatingInfo messageOperatingInfo = operatingInfos.get(position);
                                        WMIMMessageOperatingManager.MessageAction action = messageOperatingInfo.action;
                                        if (action != null) {
                                            action.perform(itemView, messageOperatingInfo);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }).show();
                    }
                }
                // These keys are removed after handling, so a map that is reused does not replay
                // the long press on a later call.
                params.remove("type");
                params.remove("anchor");
                params.remove("anchor_position");
                params.remove("anchor_bound");
            } else if (params.get("lifecycleParams") instanceof Object[]) {
                // 生命周期变化时
                Object[] lifeCycleParams = (Object[]) params.get("lifecycleParams");
                if (lifeCycleParams.length > 0) {
                    LifeCycleState lifeCycleState = LifeCycleState.fromValue(lifeCycleParams[0]);
                    handleLifeCycle(lifeCycleState);
                }
            }
        }
    }

    /**
     * Maps the string tags carried in "lifecycleParams" to states.
     */
    protected enum LifeCycleState {
        CREATE("onCreate"),
        RESUME("onResume"),
        PAUSE("onPause"),
        DESTROY("onDestroy"),
        SCREEN_ON("onScreenOn"),
        SCREEN_OFF("onScreenOff"),
        UNKNOWN("unknown");

        private final String val;

        LifeCycleState(String val) {
            this.val = val;
        }

        /**
         * Matching uses equals on the stored string, so a null argument, a non-String argument or
         * any unmatched tag yields UNKNOWN rather than throwing.
         */
        static LifeCycleState fromValue(Object val) {
            for (LifeCycleState state : values()) {
                if (state.val.equals(val)) {
                    return state;
                }
            }
            return UNKNOWN;
        }
    }
}
