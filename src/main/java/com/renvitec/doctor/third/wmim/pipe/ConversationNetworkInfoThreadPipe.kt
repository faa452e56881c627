/*
 * Fills in conversation-list entries with titles, avatars, labels and status from the local
 * conversation store or, when missing, from a batch HTTP request. doProcess runs as a pipeline
 * stage on a background thread and edits the given ConversationInfo objects in place. Cached
 * storage entries are applied first. Only entries with no cache, or all entries when refreshInfo
 * is set, are sent in one request, and the calling thread blocks until the response or error
 * arrives or 10 seconds pass. Responses are saved to ConversationListStorage through
 * convertTempInfo and applyLabels, then shown through updateConversation.
 */
package com.renvitec.doctor.third.wmim.pipe

import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ThreadUtils
import com.ixsavan.wemay.lib.wmim_kit.conversation.base.ConversationInfo
import com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.BasePipe
import com.ixsavan.wemay.lib.wmim_sdk.type.ChatType
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.models.entity.ConversationListShowInfo
import com.renvitec.doctor.models.entity.ConversationListStorageInfo
import com.renvitec.doctor.models.entity.MessageConversationLabelInfo
import com.renvitec.doctor.third.im.widget.StarImageSpan
import com.renvitec.doctor.third.wmim.storage.ConversationListStorage
import com.renvitec.net.httpPost
import com.renvitec.net.job.JobManagerHolder
import java.util.regex.Pattern

/**
 * When refreshInfo is true, the cache is skipped and every non-system conversation is fetched
 * again.
 */
class ConversationNetworkInfoThreadPipe(private val refreshInfo: Boolean = false) : BasePipe<List<ConversationInfo>, List<ConversationInfo>>() {

    override fun doProcess(input: List<ConversationInfo>?): List<ConversationInfo> {
        // On the main thread, or for a null or empty list, the input is returned untouched,
        // because this stage blocks while it waits for the network.
        if (ThreadUtils.isMainThread() || input.isNullOrEmpty()) {
            return input ?: emptyList()
        }
        // Entries whose id starts with "system" are never looked up, but they stay in the returned
        // list because the method returns input, not this filtered copy.
        val conversationInfos = input.filter {
            !it.id.startsWith("system")
        }
        //补充网络信息
        val tempNeedNetworkInfo = conversationInfos.filter {
            if (refreshInfo) {
                return@filter true
            }
            val conversationListStorageInfo =
                ConversationListStorage.getInstance().getConversation(it.id, it.conversationType)
            //如果存储信息有，则先更新展示，再用于后续判断是否需要更新
            if (null != conversationListStorageInfo) {
                // A cached entry is shown right away and then left out of the request, so only
                // conversations never stored are fetched.
                updateConversation(it, conversationListStorageInfo)
            }
            null == conversationListStorageInfo
        }
        if (tempNeedNetworkInfo.isNotEmpty()) {
            // 请求返回或出错时唤醒，最多等待 10 秒
            val key = Object()
            // The lock is held while the request starts and is released only inside wait. A
            // callback on another thread therefore cannot call notify before this thread is
            // waiting, so no wake-up is lost.
            synchronized(key) {
                val url = "dprs/team_advice_group/batchFillup".toPlatform4Url()
                val tracker = JobManagerHolder.createGlobalTracker()
                // Group and private ids are split into two lists by ChatType; other conversation
                // types are not sent.
                val groupIds = tempNeedNetworkInfo.filter { it.conversationType == ChatType.GROUP }.map { it.id }
                val targetIds = tempNeedNetworkInfo.filter { it.conversationType == ChatType.PRIVATE }.map { it.id }
                val param = hashMapOf("groupIds" to groupIds, "targetIds" to targetIds)
                httpPost<ConversationListShowInfo>(
                    url,
                    tracker,
                    json = param,
                    isHttpError = {
                        synchronized(key) {
                            // Wakes the waiting thread early on an HTTP error so it does not sit
                            // out the full timeout.
                            key.notify()
                        }
                        false
                    },
                    onDataBack = { result ->
                        result?.groupIdWithHub?.forEach { tempInfo ->
                            val storageInfo = convertTempInfo(tempInfo)
                            // Each result is saved before it is shown, so later passes find it in
                            // the cache and skip the request.
                            ConversationListStorage.getInstance()
                                .saveConversation(
                                    storageInfo.groupId, ChatType.GROUP, storageInfo
                                )
                            // A group result updates only a conversation that was in the request
                            // list.
                            val matched = tempNeedNetworkInfo.find { conversationInfo ->
                                conversationInfo.conversationType == ChatType.GROUP && conversationInfo.id == storageInfo.groupId
                            }
                            if (null != matched) {
                                updateConversation(matched, storageInfo)
                            }
                        }
                        result?.targetIdWithHub?.forEach { tempInfo ->
                            val storageInfo = convertTempInfo(tempInfo)
                            ConversationListStorage.getInstance()
                                .saveConversation(
                                    storageInfo.targetId, ChatType.PRIVATE, storageInfo
                                )
                            // A private result is matched by id against the whole input list.
                            val matched = input.find { conversationInfo ->
                                conversationInfo.conversationType == ChatType.PRIVATE && conversationInfo.id == storageInfo.targetId
                            }
                            if (null != matched) {
                                updateConversation(matched, storageInfo)
                            }
                        }
                        synchronized(key) {
                            // Notifies only after all results have been applied, so the caller
                            // returns with the entries already filled in.
                            key.notify()
                        }
                    }
                )
                try {
                    // Waits at most 10,000 ms. After a timeout the method returns, and a late
                    // callback can still change the same objects afterwards.
                    key.wait(10 * 1000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return input ?: emptyList()
    }


    companion object {
        /**
         * 标签
         *
         * @param labelInfos [MessageConversationLabelInfo]
         */
        fun applyLabels(
            labelInfos: ArrayList<MessageConversationLabelInfo>?,
            storageInfo: ConversationListStorageInfo
        ) {
            // Tags with tagType "1" are status tags. Any other tag is a custom label, kept only
            // when isShow is "1".
            val status = ArrayList<MessageConversationLabelInfo>()
            val selfList = ArrayList<MessageConversationLabelInfo>()
            labelInfos?.forEach {
                if ("1" == it.tagType.orEmpty()) {
                    status.add(it)
                } else {
                    if ("1" == it.isShow) {
                        selfList.add(it)
                    }
                }
            }

            // 状态标签
            val tagName = if (status.isEmpty()) "" else status[0].tagName ?: ""
            storageInfo.status = tagName

            // 自定义标签：最多取前两个
            if (selfList.isEmpty()) {
                storageInfo.labelFirst = ""
                storageInfo.labelSecond = ""
            }
            // Example: shown custom tags A, B and C give labelFirst A and labelSecond B. C is
            // dropped.
            if (selfList.size > 0) {
                storageInfo.labelFirst = selfList[0].tagName
            }
            if (selfList.size > 1) {
                storageInfo.labelSecond = selfList[1].tagName
            }
        }

    }

    private fun updateConversation(
        conversationInfo: ConversationInfo,
        conversationListStorageInfo: ConversationListStorageInfo
    ) {
        conversationInfo.iconUrl = conversationListStorageInfo.url
        // Shows the stored title as plain text unless the conversation is followed.
        var spannableString = SpannableString(conversationListStorageInfo.title)
        if (conversationListStorageInfo.followed == true) {
            // The "#%#" marker is appended so that it can be replaced by a star image span at the
            // end of the title.
            spannableString = SpannableString(conversationListStorageInfo.title + "#%#")
            val pattern = Pattern.compile("#%#")
            val matcher = pattern.matcher(spannableString)
            while (matcher.find()) {
                val drawable = ContextCompat.getDrawable(
                    BaseApplication.getContext(),
                    R.mipmap.ic_star
                )
                // The star is drawn from 4 dp to 18 dp across and 14 dp tall. The 4 dp left edge
                // leaves a gap after the title.
                drawable!!.setBounds(
                    ViewUtils.dpToPx(4f), 0, ViewUtils.dpToPx(18f),
                    ViewUtils.dpToPx(14f)
                )
                val span =
                    StarImageSpan(drawable)
                spannableString.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        conversationInfo.title = spannableString

        conversationInfo.tagTextLeft = conversationListStorageInfo.labelFirst
        conversationInfo.tagTextRight = conversationListStorageInfo.labelSecond
        conversationInfo.conversationStatus = conversationListStorageInfo.status ?: ""
        // The status text "待回复" selects the reply style; every other status, including an empty
        // one, gets the default style.
        if (conversationInfo.conversationStatus == "待回复") {
            conversationInfo.conversationStatusTextViewStyle =
                R.style.conversationListStatusReply
        } else {
            conversationInfo.conversationStatusTextViewStyle =
                R.style.conversationListStatusDefault
        }
    }

    private fun convertTempInfo(tempInfo: ConversationListShowInfo.ConversationTempInfo) =
        ConversationListStorageInfo().apply {
            targetId = tempInfo.targetId
            groupId = tempInfo.groupId
            title = tempInfo.sessionTitle
            url = tempInfo.avatar
            followed = tempInfo.followed
            // The stamp records when this entry was built from the network response.
            stamp = System.currentTimeMillis()

            // Labels and status are applied only when the response has tags. Otherwise they keep
            // the defaults of a new ConversationListStorageInfo.
            if (tempInfo.tags.isNotEmpty()) {
                applyLabels(tempInfo.tags, this)
            }
            // Tags with tagType "3" become institutionTag and tags with tagType "2" become
            // businessTag, each as a list of tagId. A null tag list gives two empty lists.
            institutionTag = tempInfo.tags?.filter {
                it.tagType == "3"
            }?.map {
                it.tagId
            }?.toCollection(ArrayList()) ?: ArrayList()
            businessTag = tempInfo.tags?.filter {
                it.tagType == "2"
            }?.map {
                it.tagId
            }?.toCollection(ArrayList()) ?: ArrayList()
        }
}
