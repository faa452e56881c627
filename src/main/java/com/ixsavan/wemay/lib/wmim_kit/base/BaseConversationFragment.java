/*
 * Builds a conversation screen from three child fragments (header, body and footer) that
 * subclasses supply through createHeader, createBody and createFooter. They are placed into the
 * layout's default containers once the view exists. A show or hide request for the header or
 * footer that comes before that child is added is queued in pendingActions under the child's page
 * key; otherwise it runs at once. The footer passes its InputMethod in as an event published on
 * the footer page key, and the fragment stores it and releases tasks waiting in
 * WMIMInputMethodExecutor. Avatar and message clicks from the shared managers go to overridable
 * hooks, while an avatar long-press fetches user info and restyles the message row.
 */
package com.ixsavan.wemay.lib.wmim_kit.base;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.account.AvatarListener;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.account.WMIMUIKitAvatarManager;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.common.MessageUiListener;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.common.WMIMCommonMessageManager;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.input.InputMethod;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.input.InputMethodProvider;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.input.WMIMInputMethodExecutor;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.cache.ViewCachePool;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.utils.DisplayNameFormatter;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;
import com.ixsavan.wemay.lib.wmim_sdk.ui.UiStateHelper;
import com.ixsavan.wemay.lib.wmim_sdk.userinfo.UserInfo2;
import com.ixsavan.wemay.lib.wmim_sdk.type.ChatType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseConversationFragment extends AbstractBaseFragment implements InputMethodProvider {

    private static final String TAG4 = "BaseConversationFragment";
    private static final boolean DEBUG4 = false;
    /**
     * Set only in onEventPublished when the footer publishes its InputMethod, so getInputMethod
     * returns null before that event.
     */
    private InputMethod inputHandler;
    /**
     * Holds queued show/hide actions, keyed by the child's page key (for example "footer" plus the
     * page id for GeneralFooterFragment). This class only appends to the lists and does not run or
     * remove them itself.
     */
    protected Map<String, List<Runnable>> pendingActions = new ArrayMap<>();

    /**
     * Hands message views this fragment's session, conversation info, unique page id and view
     * cache. Each getter reads the field when it is called, so values assigned after construction
     * are seen.
     */
    private final MessageContext messageContext = new MessageContext() {
        @Override
        public WMConversation getSession() {
            return sessionHandle;
        }

        @Override
        public WMIMConversationInfo getConversationInfo() {
            return conversationInfo;
        }

        @Override
        public String getKey() {
            return BaseConversationFragment.this.getUniquePageId();
        }

        @Override
        public ViewCachePool getCache() {
            return viewCache;
        }
    };

    /**
     * Called from attachFragments on every view creation, including after a restore, so both
     * managers get a listener bound to the current fragment each time the view is rebuilt.
     */
    private void registerCallbacks() {
        WMIMUIKitAvatarManager.INSTANCE.setListener(new AvatarListener() {
            @Override
            public void onAvatarClicked(WMIMUIViewHolder viewHolder, RawMessage message) {
                onUserInfoLoaded(viewHolder, message);
            }

            @Override
            public void onAvatarLongClicked(WMIMUIViewHolder viewHolder, RawMessage message) {
                try {
                    // For a group chat the source message's target id is passed as the second
                    // argument, otherwise an empty string. The session's chat type goes to the
                    // callback so it can pick the group layout.
                    BaseManager.getInstance().getUserInfo(message.getSourceMessage().getMessage().getSender(), message.getOwner().getSession().getType() == ChatType.GROUP ? message.getSourceMessage().getMessage().getTargetId() : "", new UserInfoCallback(viewHolder, message, getContext(), message.getOwner().getSession().getType()));
                } catch (Exception e) {
                    // Any exception while walking message, owner and session (for example a null
                    // owner) is logged, and the long-press has no further effect.
                    Logger.warn("IMActivity", "userInfo e:" + e.getMessage());
                }
            }
        });
        WMIMCommonMessageManager.INSTANCE.setListener(new MessageUiListener() {
            @Override
            public void onMessageClicked(WMIMUIViewHolder viewHolder, RawMessage message) {

            }

            @Override
            public void onMessageLongClicked(WMIMUIViewHolder viewHolder, RawMessage message) {
                // Plain clicks are ignored; only long-clicks reach the onCommonMessage hook.
                onCommonMessage(viewHolder, message);
            }
        });

    }

    /**
     * 用户信息
     */
    private static class UserInfoCallback implements ValueCallback2<UserInfo2> {
        /**
         * The view holder, message and context are held weakly so they can be collected if the
         * screen goes away before the user-info request returns. onSuccess checks each one for
         * null before using it.
         */
        private final WeakReference<WMIMUIViewHolder> viewRef;
        private final WeakReference<RawMessage> messageRef;
        private final WeakReference<Context> contextRef;
        /**
         * Compared with ChatType.GROUP to decide whether timeView shows the sender's formatted
         * name or is hidden.
         */
        private final int chatType;

        public UserInfoCallback(WMIMUIViewHolder viewHolder, RawMessage message, Context context) {
            this.viewRef = new WeakReference<>(viewHolder);
            this.messageRef = new WeakReference<>(message);
            this.contextRef = new WeakReference<>(context);
            // The three-argument constructor uses the fixed chat type 3 instead of taking one.
            chatType = 3;
        }

        public UserInfoCallback(WMIMUIViewHolder viewHolder, RawMessage message, Context context, int chatType) {
            this.viewRef = new WeakReference<>(viewHolder);
            this.messageRef = new WeakReference<>(message);
            this.contextRef = new WeakReference<>(context);
            this.chatType = chatType;
        }

        @Override
        public void onSuccess(UserInfo2 userInfo) {
            // 获取头像
            String avatarUrl = userInfo.getAvatarUrl();
            Logger.info("IMActivity", "userInfo avatarUrl:" + avatarUrl);

            String nickName = userInfo.getNickName();
            Logger.info("IMActivity", "userInfo nickName:" + nickName);

            // Work goes on only while all three referents are alive and the activity is not
            // destroyed, because Glide.with fails on a destroyed activity.
            if (contextRef.get() != null
                    && viewRef.get() != null
                    && messageRef.get() != null) {
                // 确保委托view可用:
                if (!((Activity) contextRef.get()).isDestroyed()) {
                    Glide.with(contextRef.get())
                            .load(Uri.parse(userInfo.getAvatarUrl()))
                            .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                            .into(viewRef.get().avatarView);
                    // 时间和昵称排版逻辑
                    if (chatType == ChatType.GROUP) {
                        if (messageRef.get().isFromOthers()) {
                            viewRef.get().timeView.setText(DisplayNameFormatter.format(userInfo.getNickName(),
                                    userInfo.getUserName(),
                                    userInfo.getRole(),
                                    userInfo.getUserType(),
                                    12));
                        } else {
                            viewRef.get().timeView.setVisibility(View.GONE);
                        }
                    } else {
                        viewRef.get().timeView.setVisibility(View.GONE);
                    }
                    // 昵称和备注
                    if (TextUtils.isEmpty(userInfo.getRole())) {
                        viewRef.get().nameView.setVisibility(View.GONE);
                        viewRef.get().detailView.setVisibility(View.GONE);
                    } else {
                        if (messageRef.get().isFromOthers()) {
                            viewRef.get().nameView.setVisibility(View.GONE);
                            if (userInfo.getUserType() == 2 || userInfo.getUserType() == 4) {
                                viewRef.get().detailView.setVisibility(View.VISIBLE);
                                viewRef.get().detailView.setText(" " + userInfo.getRole());
                            }
                        } else {
                            viewRef.get().nameView.setVisibility(View.GONE);
                            viewRef.get().detailView.setVisibility(View.GONE);
                        }
                    }

                    // The badge loads from the coverage URL only when isShowCoverage is true;
                    // otherwise it is hidden.
                    if (userInfo.isShowCoverage()) {
                        viewRef.get().badgeView.setVisibility(View.VISIBLE);
                        Glide.with(contextRef.get()).load(Uri.parse(userInfo.getCoverageUrl())).into(viewRef.get().badgeView);
                    } else {
                        viewRef.get().badgeView.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onError(int errorCode, String description) {
            // A failed lookup is only logged, and the row keeps whatever it showed before.
            Logger.error("IMActivity", "获取用户信息失败:" + errorCode + " desc:" + description);
        }
    }

    public interface MessageListener {
        void onMessageAdded(RawMessage message);

        void onMessageRemoved(RawMessage message);
    }

    /**
     * These factories are called many times: by attachFragments, the show/hide methods and the
     * page-key getters. Each must return the same instance every time so that isAdded checks and
     * key lookups refer to the fragment actually added.
     */
    protected abstract Fragment createHeader(View parent);

    protected abstract Fragment createBody(View parent);

    protected abstract Fragment createFooter(View parent);

    /**
     * Uses commitAllowingStateLoss so a footer toggle after state saving does not throw. Hiding
     * also queues inputMethod.clear() through runWhenReady, which runs once the footer's
     * InputMethod is available.
     */
    private void applyFooterVisibility(Fragment footer, boolean visible) {
        if (footer != null && footer.isAdded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (visible) {
                transaction.show(footer);
            } else {
                transaction.hide(footer);
            }
            transaction.commitAllowingStateLoss();

            WMIMInputMethodExecutor.INSTANCE.runWhenReady(this, inputMethod -> {
                if (!visible) {
                    inputMethod.clear();
                }
            });
        }
    }

    /**
     * Follows the footer path but uses commit, which throws if called after state is saved, and
     * does no input handling.
     */
    private void applyHeaderVisibility(Fragment header, boolean visible) {
        if (header != null && header.isAdded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (visible) {
                transaction.show(header);
            } else {
                transaction.hide(header);
            }
            transaction.commit();
        }
    }

    /**
     * The lambda captures this footer instance and the requested state, so a queued request later
     * applies to the same fragment.
     */
    private void setFooterVisible(boolean visible) {
        final Fragment footer = createFooter(getView());
        Runnable action = () -> applyFooterVisibility(footer, visible);

        // Queues instead of dropping the request. Example: hideFooter before the footer is added
        // appends one hide action under "footer42" for page id 42. If createFooter returns null,
        // getFooterPageKey yields "" and the action is queued under "".
        if (footer == null || !footer.isAdded()) {
            List<Runnable> curr = pendingActions.get(getFooterPageKey());
            if (curr == null) {
                pendingActions.put(getFooterPageKey(), curr = new ArrayList<>());
            }
            curr.add(action);
        } else {
            action.run();
        }
    }

    private void setHeaderVisible(boolean visible) {
        final Fragment header = createHeader(getView());
        Runnable action = () -> applyHeaderVisibility(header, visible);

        // Same queuing as the footer, under the header page key.
        if (header == null || !header.isAdded()) {
            List<Runnable> curr = pendingActions.get(getHeaderPageKey());
            if (curr == null) {
                pendingActions.put(getHeaderPageKey(), curr = new ArrayList<>());
            }
            curr.add(action);
        } else {
            action.run();
        }
    }

    @Override
    public InputMethod getInputMethod() {
        return inputHandler;
    }

    @Override
    public MessageContext getConversationProvider() {
        return messageContext;
    }

    /**
     * Header, body and footer are added in one transaction unless the framework already restored
     * them, then the shared listeners are registered.
     */
    protected void attachFragments(View view) {
        // A filled body container means the children were already restored, so adding them again
        // would duplicate all three.
        if (getChildFragmentManager().findFragmentById(R.id.fl_default_body) == null) {
            FragmentTransaction trans = getChildFragmentManager().beginTransaction();
            trans.add(R.id.fl_default_header, createHeader(view));
            trans.add(R.id.fl_default_body, createBody(view));
            trans.add(R.id.fl_default_footer, createFooter(view));
            // commit is asynchronous, so the children are not added yet when this returns, and
            // show/hide calls made right after are queued.
            trans.commit();
        }

        registerCallbacks();
    }

    public void showFooter() {
        setFooterVisible(true);
    }

    public void hideFooter() {
        setFooterVisible(false);
    }

    public void showHeader() {
        setHeaderVisible(true);
    }

    public void hideHeader() {
        setHeaderVisible(false);
    }

    @Override
    public abstract void onPageVisible();

    /**
     * Empty hook for subclasses, invoked when an avatar is clicked.
     */
    protected void onUserInfoLoaded(WMIMUIViewHolder viewHolder, RawMessage message) {
    }

    protected String getHeaderPageKey() {
        try {
            // A null header makes getPageKey throw and a header of another type fails the cast.
            // Either way the exception is printed and an empty string is returned.
            AbstractRootFragment page = (AbstractRootFragment) createHeader(getView());
            return page.getPageKey();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return "";
    }

    protected String getFooterPageKey() {
        try {
            // Same as getHeaderPageKey: a null or non-AbstractRootFragment footer yields an empty
            // string.
            AbstractRootFragment page = (AbstractRootFragment) createFooter(getView());
            return page.getPageKey();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return "";
    }

    @Override
    protected boolean needsMessageSubscription() {
        return true;   // 默认是 需要订阅消息
    }

    @Override
    public void onEventPublished(String topic, String type, Object... params) {
        super.onEventPublished(topic, type, params);
        // A topic equal to the footer page key carries the footer's InputMethod as its first
        // parameter. Other topics, missing parameters or other types are ignored after the
        // superclass has handled them. Running pending tasks then releases work such as the clear
        // queued by a hide.
        if (getFooterPageKey().equals(topic)) {
            if (params.length > 0) {
                Object raw = params[0];
                if (raw instanceof InputMethod) {
                    inputHandler = (InputMethod) raw;
                    WMIMInputMethodExecutor.INSTANCE.runPendingTasks(inputHandler);
                }
            }
        }
    }

    /**
     * Subclasses may return their own root view, which must contain the fl_default header, body
     * and footer ids that attachFragments adds into. Returning null falls back to
     * base_fragment_im.
     */
    protected View createCustomView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = createCustomView(inflater, container);
        if (view == null) {
            view = inflater.inflate(R.layout.base_fragment_im, container, false);
        }

        UiStateHelper.prepare();
        // Stores the unique page id on the root view under R.id.unique_page_id.
        view.setTag(R.id.unique_page_id, getUniquePageId());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachFragments(view);
    }

    /**
     * Empty hook for subclasses, invoked on a message long-click.
     */
    protected void onCommonMessage(WMIMUIViewHolder viewHolder, RawMessage message) {
    }
}
