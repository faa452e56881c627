/*
 * Registry of custom-message providers keyed by object name that also implements CustomUI. A
 * provider's view type is its insertion index in the ordered map: getViewType turns a message's
 * object name into that index, and shouldShow, adjustSpacing and createView walk the keys back to
 * the provider there. The payload is JSON with an object name and content; bindView,
 * extractMessage and buildSummary pick a provider by name, falling back to the empty-name entry,
 * and build its message class reflectively from the content bytes.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.CustomUI;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.UnknownMessageProvider;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMCustomElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public class MessageProviderRegistry implements CustomUI {

    /**
     * The holder class is initialized on the first getInstance call, so the registry is created
     * lazily and once under the JVM's class-initialization locking.
     */
    static class SingletonHolder {
        static MessageProviderRegistry instance =  new MessageProviderRegistry();
    }

    public static MessageProviderRegistry getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Insertion order is the view-type numbering: with the fallback provider first and P and Q
     * registered after it, P is type 1 and Q type 2. Entries are never removed or replaced, so the
     * numbers stay fixed.
     */
    private final LinkedHashMap<String, MessageProvider<? extends WmCustomMessage>> providers = new LinkedHashMap<>();

    /**
     * Registered before anything else can reach the instance, so this provider always holds index
     * 0, the type getViewType returns when nothing matches.
     */
    private MessageProviderRegistry() {
        registerProvider(new UnknownMessageProvider());
    }

    @Override
    public void reset(WMIMUIViewDirection direction) {

    }

    /**
     * Linear walk to the key at index viewType; a type past the end finds no provider and the
     * message is shown.
     */
    @Override
    public boolean shouldShow(WMIMUIViewDirection direction, RawCustomMessage rawMessage, int viewType) {
        String providerName = null;
        int i = 0;
        MessageProvider<? extends WmCustomMessage> provider = null;
        for (String key : providers.keySet()) {
            if(i == viewType) {
                providerName = key;
                provider = providers.get(providerName);
                break;
            }
            i++;
        }
        if(provider != null) {
            return provider.shouldShow(direction, rawMessage, viewType);
        }
        return true;
    }

    /**
     * Prefers a wrapper already parsed into the extras under "wrapper" over parsing the payload
     * again, then returns the index of the key equal to its object name. With keys fallback, P, Q
     * a message named Q gives 2; an unknown name, or no custom element or data, gives 0.
     */
    @Override
    public int getViewType(WMIMUIViewDirection direction, RawCustomMessage rawMessage) {
        WMCustomElem customElem = rawMessage.getSourceMessage().getMessage().getCustomElem();
        if (customElem != null && customElem.getData() != null) {
            WMCustomElem.CustomInfoWrapper customInfoWrapper = null;
            Map<String, Object> extras = rawMessage.getExtras();
            if (extras != null){
                Object object = extras.get("wrapper");
                if (object instanceof WMCustomElem.CustomInfoWrapper) {
                    customInfoWrapper = (WMCustomElem.CustomInfoWrapper) object;
                }
            }
            if(customInfoWrapper == null) {
                String customMessageWrapperData = new String(customElem.getData());
                customInfoWrapper = new Gson().fromJson(customMessageWrapperData, WMCustomElem.CustomInfoWrapper.class);
            }

            int i = 0;
            String objectName = customInfoWrapper.getObjectName();
            for (String str : providers.keySet()) {
                if(str.equals(objectName)) {
                    return i;
                }
               i++;
            }
        }
        return 0;
    }

    /**
     * Uses position as the provider index; when no key sits at that index the lookup uses the
     * empty name, and if that entry is absent too itemSize is returned unchanged.
     */
    @Override
    public int adjustSpacing(WMIMUIViewDirection direction, int itemSize, int position) {
        String providerName = "";
        int i = 0;
        for (String key : providers.keySet()) {
            if(i == position) {
                providerName = key;
                break;
            }
            i++;
        }
        if(providers.containsKey(providerName)) {
            return providers.get(providerName).adjustSpacing(direction, itemSize, position);
        }
        return itemSize;
    }

    /**
     * Resolves the provider at index viewType, asks it for a layout id, inflates that layout
     * against vh.frameContainer without attaching it, and lets the provider decorate the result.
     */
    @Override
    public View createView(Context context, LayoutInflater inflater, WMIMUIViewHolder vh, WMIMUIViewDirection direction, int viewType) {
        String providerName = "";
        int layoutId = 0;
        int i = 0;
        for (String key : providers.keySet()) {
            if(i == viewType) {
                providerName = key;
                break;
            }
            i++;
        }
        MessageProvider<? extends WmCustomMessage> provider = providers.get(providerName);
        if(provider != null) {
            layoutId = provider.getLayoutId(context, inflater, vh, direction, viewType);
        }
        // Zero means no content view, and is also the result when no provider sits at viewType;
        // the caller then gets null.
        if (layoutId == 0)
            return null;
        return provider.decorateView(context, inflater, vh, direction, viewType, inflater.inflate(layoutId, vh.frameContainer,false));
    }

    /**
     * Reuses a message and provider cached in the extras under "o" and "provider" when both have
     * the right types; otherwise parses the payload, picks the provider by object name and
     * constructs its message from the content.
     */
    @Override
    public void bindView(WMIMUIViewDirection direction, WMIMUIViewHolder vh, RawCustomMessage rawMessage) {
        Map<String, Object> extras = rawMessage.getExtras();
        Object msgObj = null;
        if(extras != null) {
            msgObj = extras.get("o");
        }
        Object providerObj = extras != null ? extras.get("provider") : null;
        if (msgObj instanceof WmCustomMessage && providerObj instanceof MessageProvider) {

        } else {
            WMCustomElem customElem = rawMessage.getSourceMessage().getMessage().getCustomElem();
            if (customElem != null && customElem.getData() != null) {
                String customMessageWrapperData = new String(customElem.getData());
                WMCustomElem.CustomInfoWrapper customInfoWrapper = new Gson().fromJson(customMessageWrapperData, WMCustomElem.CustomInfoWrapper.class);
                if(providers.containsKey(customInfoWrapper.getObjectName())) {
                    providerObj = providers.get(customInfoWrapper.getObjectName());
                }else{
                    providerObj = providers.get("");
                }
                // T is read from the provider class's direct generic superclass, so a provider
                // must directly extend a parameterized type such as BaseMessageProvider<T>, and T
                // needs a public constructor taking byte[].
                Type type = ((ParameterizedType) providerObj.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                type= $Gson$Types.canonicalize(type);
                try {
                    Constructor constructor = ((Class)type).getConstructor(byte[].class);
                    // A failed reflective call is only printed, and msgObj keeps its previous
                    // value for bind.
                    msgObj = constructor.newInstance(customInfoWrapper.getContent().getBytes());
                } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
        }
        // A null or mistyped provider, a message cast error or an exception from bind is printed
        // here and not passed to the caller.
        try {
            MessageProvider<? extends WmCustomMessage> provider = (MessageProvider<? extends WmCustomMessage>) providerObj;
            provider.bind(direction, vh, rawMessage, (WmCustomMessage) msgObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unknown names map to the empty-name entry; the result is null only when that entry is absent
     * too.
     */
    public MessageProvider<? extends WmCustomMessage> getProvider(String objectName) {
        if(!providers.containsKey(objectName)) {
            objectName = "";
        }
        return providers.get(objectName);
    }

    /**
     * Same reflective construction as bindView but for a caller-chosen provider; a missing
     * constructor or failed construction gives null.
     */
    public WmCustomMessage createMessage(MessageProvider<? extends WmCustomMessage> provider, WMCustomElem.CustomInfoWrapper customInfoWrapper) {
        try {
            Type type = ((ParameterizedType) provider.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            type= $Gson$Types.canonicalize(type);
            Constructor constructor = ((Class)type).getConstructor(byte[].class);
            return (WmCustomMessage) constructor.newInstance(customInfoWrapper.getContent().getBytes());
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the typed message for a custom-element WMMessage with payload data, choosing the
     * provider as bindView does; other messages or failed construction give null.
     */
    public WmCustomMessage extractMessage(WMMessage wmMessage) {
        // 普通自定义消息
        if (wmMessage != null && wmMessage.getMessage() != null && wmMessage.getMessage().getElemType() == WMMessage.WM_ELEM_TYPE_CUSTOM
                && wmMessage.getMessage().getCustomElem() != null) {

            WMCustomElem customElem = wmMessage.getMessage().getCustomElem();
            if (customElem != null && customElem.getData() != null) {
                String customMessageWrapperData = new String(customElem.getData());
                Logger.log("WmCustomMessageUI", "customMessageWrapperData:" + customMessageWrapperData);
                WMCustomElem.CustomInfoWrapper customInfoWrapper = new Gson().fromJson(customMessageWrapperData, WMCustomElem.CustomInfoWrapper.class);
                MessageProvider<? extends WmCustomMessage> messageProvider = null;

                if(providers.containsKey(customInfoWrapper.getObjectName())) {
                    messageProvider = providers.get(customInfoWrapper.getObjectName());
                } else {
                    messageProvider = providers.get("");
                }
                Type type = ((ParameterizedType) messageProvider.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                type= $Gson$Types.canonicalize(type);
                try {
                    Constructor constructor = ((Class)type).getConstructor(byte[].class);
                    return (WmCustomMessage)constructor.newInstance(customInfoWrapper.getContent().getBytes());
                } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
                    e.printStackTrace();
                }

            }
        }
        return null;
    }

    /**
     * Parses and constructs as extractMessage does, then asks the chosen provider for its summary;
     * other messages or failed construction give an empty Spanned.
     */
    public Spanned buildSummary(WMMessage wmMessage) {
        // 普通自定义消息
        if (wmMessage != null && wmMessage.getMessage() != null && wmMessage.getMessage().getElemType() == WMMessage.WM_ELEM_TYPE_CUSTOM
                && wmMessage.getMessage().getCustomElem() != null) {

            WMCustomElem customElem = wmMessage.getMessage().getCustomElem();
            if (customElem != null && customElem.getData() != null) {
                String customMessageWrapperData = new String(customElem.getData());
                Logger.log("WmCustomMessageUI", "customMessageWrapperData:" + customMessageWrapperData);
                WMCustomElem.CustomInfoWrapper customInfoWrapper = new Gson().fromJson(customMessageWrapperData, WMCustomElem.CustomInfoWrapper.class);
                MessageProvider messageProvider = null;

                if(providers.containsKey(customInfoWrapper.getObjectName())) {
                    messageProvider = providers.get(customInfoWrapper.getObjectName());
                } else {
                    messageProvider = providers.get("");
                }
                Type type = ((ParameterizedType) messageProvider.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                type= $Gson$Types.canonicalize(type);
                try {
                    Constructor constructor = ((Class)type).getConstructor(byte[].class);
                    WmCustomMessage customMessage = (WmCustomMessage)constructor.newInstance(customInfoWrapper.getContent().getBytes());
                    return messageProvider.toSummary(customMessage);
                } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
                    e.printStackTrace();
                }

            }
        }
        return SpannableString.valueOf("");
    }

    /**
     * Null providers and names already present are ignored, so the first provider under a name
     * keeps it and its view type.
     */
    public void registerProvider(MessageProvider<? extends WmCustomMessage> provider) {
        if(provider == null)
            return;
        if(!providers.containsKey(provider.getName())) {
            providers.put(provider.getName(), provider);
        }
    }
}
