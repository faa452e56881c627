package com.ixsavan.wemay.lib.wmim_kit.conversation;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ixsavan.wemay.base.utils.thread.ThreadUtils;
import com.ixsavan.wemay.lib.wmim_kit.conversation.base.ConversationInfo;
import com.ixsavan.wemay.lib.wmim_kit.conversation.interfaces.ConversationDataProvider;
import com.ixsavan.wemay.lib.wmim_kit.conversation.interfaces.ConversationLoadCallback;
import com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.Pipe;
import com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.impl.ConversationConverter;
import com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.impl.ConvertPipeline;
import com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.impl.ListPipeline;
import com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.impl.UpdateGate;
import com.ixsavan.wemay.lib.wmim_kit.utils.IntentUtils;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;
import com.ixsavan.wemay.lib.wmim_sdk.model.ConversationListResult;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;
import com.ixsavan.wemay.lib.wmim_sdk.type.ChatType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the raw SDK conversations in cachedInfos, converts them through cachePipeline into
 * dataSource, then passes a copy of the result through listPipeline, with UpdateGate standing
 * between both pipelines and dataSource.
 */
public class ConversationDataManager {

    private static final String TAG = "n";

    private static final int PAGE_SIZE = 100;

    private ConversationDataSource dataSource;
    private ConvertPipeline<List<WMConversation>, List<ConversationInfo>> cachePipeline;
    private ListPipeline<List<ConversationInfo>, List<ConversationInfo>> listPipeline;

    private List<WMConversation> cachedInfos;

    private UpdateGate dataUpdateGate;

    public ConversationDataManager() {
        initPipelines();
        // Each instance registers itself on construction; clearData in the list layout removes it
        // again.
        ConversationManager.getInstance().addDataManager(this);
    }

    /**
     * Returns a new list with top items first and the rest after, each group in its natural order;
     * the input list is left unchanged.
     */
    private List<ConversationInfo> sortTopFirst(List<ConversationInfo> newDataSource) {
        List<ConversationInfo> commonInfos = new ArrayList<>();
        List<ConversationInfo> topInfos = new ArrayList<>();
        List<ConversationInfo> result;

        for (int i = 0; i <= newDataSource.size() - 1; i++) {
            ConversationInfo info = newDataSource.get(i);
            if (info.getTop()) {
                topInfos.add(info);
            } else {
                commonInfos.add(info);
            }

        }

        if (topInfos.size() > 1) {
            Collections.sort(topInfos);
        }
        result = new ArrayList<>(topInfos);
        if (commonInfos.size() > 1) {
            Collections.sort(commonInfos);
        }
        result.addAll(commonInfos);

        return result;
    }

    /**
     * Updates cachedInfos in place: a new item whose id and special-type flag both match a cached
     * one takes its slot, keeping its position, and unmatched items are appended. For example,
     * cache [A,B] with new [B',C] gives [A,B',C]. It consumes newInfo, so callers pass a copy.
     */
    private void mergeIntoCache(List<WMConversation> newInfo) {
        if (newInfo.size() == 0) {
            return;
        }
        List<WMConversation> cacheInfo = cachedInfos;
        List<WMConversation> sameReference = new ArrayList<>();
        WMConversation cache;
        WMConversation latest;

        for (int j = 0; j < newInfo.size(); j++) {//遍历新数据
            latest = newInfo.get(j);
            for (int i = 0; i < cacheInfo.size(); i++) {//遍历列表数据
                cache = cacheInfo.get(i);
                Logger.debug(TAG, "[" + i + "]cacheInfo.getId():" + cache.getId());
                // The same id can appear twice, once as type 3 and once as another type; the type
                // check keeps those two entries apart.
                if (cache.getId().equals(latest.getId()) && isSpecialType(cache) == isSpecialType(latest)) {
                    cacheInfo.remove(i);
                    cacheInfo.add(i, latest);
                    sameReference.add(latest);
                    break;
                }
            }
        }

        //删除掉已经修改过的
        newInfo.removeAll(sameReference);

        if (newInfo.size() > 0) {
            cacheInfo.addAll(newInfo);
        }

        cachedInfos = cacheInfo;
    }

    private void initPipelines() {
        Logger.info(TAG, "init");
        if (dataSource == null) {
            dataSource = new ConversationDataSource();
        }
        dataUpdateGate = new UpdateGate(dataSource, false);
        cachePipeline = new ConvertPipeline<>();
        cachePipeline.setErrorHandler(e -> {
        });
        cachePipeline.setConverter(new ConversationConverter(dataSource));
        cachePipeline.setOutput(dataUpdateGate);

        listPipeline = new ListPipeline<>();
        listPipeline.setErrorHandler(e -> {
        });

        listPipeline.setOutput(dataUpdateGate);
    }

    private boolean isSpecialType(WMConversation info) {
        return info.getType() == ChatType.GROUP;
    }

    /**
     * The gate is closed while the cache is converted, so the conversion alone does not reach the
     * output; it is reopened before the snapshot of the converted list goes through listPipeline.
     */
    private void refreshConversations() {
        try {
            // Does nothing until a first load or setConversations has filled the cache.
            if (cachedInfos != null) {
                dataUpdateGate.setOpen(false);
                cachePipeline.process(cachedInfos);
                ArrayList<ConversationInfo> newDataTemp = new ArrayList<ConversationInfo>(dataSource.getDataSource());
                dataUpdateGate.setOpen(true);
                listPipeline.process(newDataTemp);
            }
        } catch (Exception e) {
            Logger.error(TAG, "thread onRefreshConversation error:" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Unlike refreshConversations there is no null check; it relies on setConversations having
     * just filled cachedInfos.
     */
    private void refreshConversationsAsync() {
        try {
            dataUpdateGate.setOpen(false);
            cachePipeline.process(cachedInfos);
            ArrayList<ConversationInfo> newDataTemp = new ArrayList<ConversationInfo>(dataSource.getDataSource());
            Logger.debug(TAG, "判断之前:2");
            dataUpdateGate.setOpen(true);
            listPipeline.process(newDataTemp);
        } catch (Exception e) {
            Logger.error(TAG, "thread onRefreshConversation error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void updateConversation(ConversationInfo conversationInfo) {
        if (conversationInfo != null && !TextUtils.isEmpty(conversationInfo.getId())) {
            int pos = -1;
            List<ConversationInfo> dataSourceList = dataSource.getDataSource();
            for (ConversationInfo info : dataSourceList) {
                // Ids are compared without regard to case; only the status, style and tag fields
                // are copied onto the existing item.
                if (conversationInfo.getId().equalsIgnoreCase(info.getId())) {
                    pos = dataSourceList.indexOf(info);
                    break;
                }
            }
            if (pos == -1) {
                Logger.error(TAG, "没有找到对应的conversationInfo:" + conversationInfo);
                return;
            }
            ConversationInfo info = dataSourceList.get(pos);
            info.setConversationStatus(conversationInfo.getConversationStatus());
            info.setConversationStatusTextViewStyle(conversationInfo.getConversationStatusTextViewStyle());
            info.setTagTextLeft(conversationInfo.getTagTextLeft());
            info.setTagTextRight(conversationInfo.getTagTextRight());
            dataSource.notifyDataChanged();
        } else {
            Logger.error(TAG, "参数错误，conversation为空或者conversationId为空:" + conversationInfo);
        }
    }

    public void addCacheSubscriber(Pipe<?, ?> subscriber) {
        if (cachePipeline != null) {
            cachePipeline.addPipe(subscriber);
        }
    }

    public void addListSubscriber(Pipe<?, ?> subscriber) {
        if (listPipeline != null) {
            listPipeline.addPipe(subscriber);
        }
    }

    public void removeConversation(ConversationInfo conversationInfo) {
        if (dataSource != null) {
            dataSource.removeConversation(conversationInfo.getConversationId());
        }
        // The lock is on the class, so it is shared by every instance; cachedInfos must already be
        // non-null here.
        synchronized (ConversationDataManager.class) {
            WMConversation target = null;
            for (WMConversation item : cachedInfos) {
                if (item.getConversationId().equalsIgnoreCase(conversationInfo.getConversationId())) {
                    target = item;
                    break;
                }
            }
            if (target != null) {
                cachedInfos.remove(target);
            }
        }
    }

    public void destroyConversation() {
        Logger.info(TAG, "destroyConversation");
        if (dataSource != null) {
            dataSource.clear();
        }
        if (cachedInfos != null) {
            cachedInfos.clear();
            cachedInfos = null;
        }

    }

    public void refreshAsync() {
        AsyncTask.execute(() -> refreshConversations());
    }

    public ConversationDataProvider getDataSource() {
        return dataSource;
    }

    public void loadConversations(long nextCursor, ConversationLoadCallback callback) {
        Logger.info(TAG, "判断之前 loadConversation callBack:" + callback);
        // The total unread count is fetched alongside every page load and pushed to
        // ConversationManager on the main thread; failures are ignored.
        BaseManager.getInstance().getTotalUnreadCount(new ValueCallback2<Integer>() {
            @Override
            public void onSuccess(final Integer data) {
                ThreadUtils.runOnMainThread(
                        () -> ConversationManager.getInstance().updateTotalUnreadCount(data));
            }

            @Override
            public void onError(int i, String s) {

            }
        });
        BaseManager.getInstance().getConversationList(nextCursor, PAGE_SIZE, new ValueCallback2<ConversationListResult>() {

            private void notifyCallback(ConversationLoadCallback callback, boolean isCompleted, long nextCursor) {
                callback.onSuccess(dataSource, isCompleted, nextCursor);
            }

            private void updateCachedInfos(List<ConversationInfo> newInfos) {
                try {
                    Logger.debug(TAG, "判断之前:1:" + listPipeline.toString());
                    dataUpdateGate.setOpen(true);
                    listPipeline.process(newInfos);
                } catch (Exception e) {
                    Logger.error(TAG, "thread loadConversation error:" + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(ConversationListResult response) {
                Logger.debug(TAG, "loadConversation success:" + response.isFinished);

                // The first page copies the response list; later pages merge into the cache, so a
                // conversation returned again replaces its earlier entry instead of duplicating
                // it.
                if (cachedInfos == null) {
                    cachedInfos = new ArrayList<>(response.conversations);
                } else {
                    mergeIntoCache(new ArrayList<>(response.conversations));
                }

                try {
                    // Conversion runs with the gate closed; the snapshot taken after it is then
                    // sent through listPipeline on a background task with the gate open.
                    dataUpdateGate.setOpen(false);
                    cachePipeline.process(cachedInfos);
                    boolean isCompleted = response.isFinished;
                    long nextCursor = response.nextCursor;
                    if (callback != null) {
                        ThreadUtils.runOnMainThread(() -> notifyCallback(callback, isCompleted, nextCursor));
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "loadConversation error:" + e.getMessage());
                    e.printStackTrace();
                }

                List<ConversationInfo> newInfos = new ArrayList<>(dataSource.getDataSource());
                AsyncTask.execute(() -> updateCachedInfos(newInfos));
            }

            @Override
            public void onError(int i, String s) {
                Logger.warn(TAG, "loadConversation getConversationList error, code = "
                        + i + ", desc = " + s);
                if (callback != null) {
                    // Unlike onSuccess, this runs on whatever thread the SDK calls back on.
                    callback.onError("", i, s);
                }
            }
        });
    }

    /**
     * Pushed conversations are merged the same way as loaded pages, then refreshed in the
     * background.
     */
    public void setConversations(List<WMConversation> conversations) {
        if (cachedInfos == null) {
            cachedInfos = new ArrayList<>(conversations);
        } else {
            mergeIntoCache(new ArrayList<>(conversations));
        }
        AsyncTask.execute(() -> refreshConversationsAsync());
    }

    public void updateConversationState(final ConversationInfo updatedInfo) {
        List<ConversationInfo> dataList = dataSource.getDataSource();
        for (ConversationInfo itemInfo : dataList) {
            if (itemInfo.getConversationId()
                   .equalsIgnoreCase(updatedInfo.getConversationId())) {
                itemInfo.setTop(updatedInfo.getTop());
            }
        }
        // Only the top flag is updated, then the whole list is re-sorted so pinned conversations
        // move.
        dataSource.setDataSource(IntentUtils.sortConversations(dataSource.getDataSource()));
    }

}
