/*
 * Registers message rendering providers and installs a converter that rewrites incoming IM
 * messages before they are shown. registerProviders fills the shared MessageProviderRegistry,
 * hands it to the UI manager, and sets CustomMessageInterceptor as the message pack converter. For
 * each message, the interceptor decodes a JSON wrapper from the custom element's bytes through
 * decodeCustomInfo. prepare then either swaps in a wrapper element (recall, voice, HQ voice or
 * image) or sets the pack flag for command tags, and records the wrapper, the matching provider
 * and a created message object in the pack extras. Provider lookups in prepare only find providers
 * that registerProviders has already registered.
 */
package com.renvitec.doctor.third.wmim

import com.google.gson.Gson
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.MessagePackConverter
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.MessagePackConverter.MessagePack
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.WMIMCustomMessageManager
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.WMIMCustomUIManager
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.MessageProviderRegistry
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage
import com.ixsavan.wemay.lib.wmim_sdk.message.IMessage
import com.ixsavan.wemay.lib.wmim_sdk.message.WMCustomElem
import com.ixsavan.wemay.lib.wmim_sdk.message.WMImage
import com.ixsavan.wemay.lib.wmim_sdk.message.WMImageElem
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage
import com.ixsavan.wemay.lib.wmim_sdk.message.WMSoundElem
import com.renvitec.doctor.third.im.message.WMVoiceMessage
import com.renvitec.doctor.third.im.tprovider.HQVoiceMessageProvider
import com.renvitec.doctor.third.im.tprovider.HelperMessageProvider
import com.renvitec.doctor.third.im.tprovider.MixContentMessageProvider
import com.renvitec.doctor.third.im.tprovider.QueryMessageStyle
import com.renvitec.doctor.third.im.tprovider.ReplyMessageProvider
import com.renvitec.doctor.third.im.tprovider.RewardMessageProvider
import com.renvitec.doctor.third.im.tprovider.ShowCardMessageProvider
import com.renvitec.doctor.third.im.tprovider.VideoCallMessageProvider
import com.renvitec.doctor.third.im.tprovider.VideoMessageProvider
import com.renvitec.doctor.third.im.tprovider.VoiceMessageProvider
import com.renvitec.doctor.third.im.tprovider.CustomImageMessageProvider
import com.renvitec.doctor.third.im.tprovider.BloodResumeMessageProvider
import com.renvitec.doctor.third.im.tprovider.BusinessCardMessageProvider
import com.renvitec.doctor.third.im.tprovider.CaseInfoMessageProvider
import com.renvitec.doctor.third.im.tprovider.DistributionMessageProvider
import com.renvitec.doctor.third.im.tprovider.EvaluationMessageProvider
import com.renvitec.doctor.third.im.tprovider.EvaluationSummaryMessageProvider
import com.renvitec.doctor.third.im.tprovider.FunctionBannerMessageProvider
import com.renvitec.doctor.third.im.tprovider.FunctionCardProvider
import com.renvitec.doctor.third.im.tprovider.NewsMessageProvider
import com.renvitec.doctor.third.im.tprovider.NurseHomeOrderProvider
import com.renvitec.doctor.third.im.tprovider.PrivateNewsProvider
import com.renvitec.doctor.third.im.tprovider.QuickConsultMessageProvider
import com.renvitec.doctor.third.im.tprovider.WmCustomWechatMessageProvider
import com.renvitec.doctor.third.wmim.custommessage.WmCustomMessageWrapper
import com.renvitec.doctor.third.wmim.custommessage.WmCustomNotificationMessageProvider
import com.renvitec.doctor.third.wmim.custommessage.WmCustomRecallMessageProvider
import com.renvitec.doctor.third.wmim.message.WmCustomRecallNotificationMessage
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage

object CustomMessageRegistry {

    /** 解析自定义消息中的 CustomInfoWrapper，不符合条件或解析失败时返回 null */
    private fun decodeCustomInfo(wmMessage: WMMessage?): WMCustomElem.CustomInfoWrapper? {
        // A null message yields null, so callers can exit early with the elvis operator.
        if (wmMessage == null) {
            return null
        }
        // 只处理类型为 2（自定义）或 0 的消息
        if (wmMessage.message.elemType != WMMessage.WM_ELEM_TYPE_CUSTOM
            && wmMessage.message.elemType != WMMessage.WM_ELEM_TYPE_NONE
        ) {
            return null
        }
        // Both the element and its byte payload must exist, or there is nothing to parse.
        if (wmMessage.message.customElem == null || wmMessage.message.customElem.data == null) {
            return null
        }
        try {
            val gson = Gson()
            // Kotlin's String(ByteArray) decodes as UTF-8, which matches the toByteArray calls
            // used when building the recall elements below.
            val data = String(wmMessage.message.customElem.data)
            return gson.fromJson(data, WMCustomElem.CustomInfoWrapper::class.java)
        } catch (e: Exception) {
            // A parse failure is printed and falls through to the null return, so a malformed
            // payload is treated like a non-custom message.
            e.printStackTrace()
        }
        return null
    }

    /**
     * Each call creates new provider instances and a new interceptor. setCustomUI runs only after
     * every provider has been added.
     */
    fun registerProviders() {
        val registry = MessageProviderRegistry.getInstance()
        registry.registerProvider(WmCustomNotificationMessageProvider())
        registry.registerProvider(WmCustomRecallMessageProvider())
        registry.registerProvider(BloodResumeMessageProvider())
        registry.registerProvider(BusinessCardMessageProvider())
        registry.registerProvider(CaseInfoMessageProvider())
        registry.registerProvider(DistributionMessageProvider())
        registry.registerProvider(EvaluationMessageProvider())
        registry.registerProvider(EvaluationSummaryMessageProvider())
        registry.registerProvider(FunctionBannerMessageProvider())
        registry.registerProvider(FunctionCardProvider())
        registry.registerProvider(VideoMessageProvider())
        registry.registerProvider(MixContentMessageProvider())
        registry.registerProvider(NewsMessageProvider())
        registry.registerProvider(NurseHomeOrderProvider())
        registry.registerProvider(PrivateNewsProvider())
        registry.registerProvider(QueryMessageStyle())
        registry.registerProvider(QuickConsultMessageProvider())
        registry.registerProvider(ReplyMessageProvider())
        registry.registerProvider(RewardMessageProvider())
        registry.registerProvider(ShowCardMessageProvider())
        registry.registerProvider(VideoCallMessageProvider())
        registry.registerProvider(HQVoiceMessageProvider())
        registry.registerProvider(VoiceMessageProvider())
        registry.registerProvider(CustomImageMessageProvider())
        registry.registerProvider(HelperMessageProvider())
        registry.registerProvider(WmCustomWechatMessageProvider())
        WMIMCustomUIManager.INSTANCE.setCustomUI(registry)
        // Replaces whatever converter was set before with a fresh CustomMessageInterceptor.
        WMIMCustomMessageManager.INSTANCE.setMessagePackConverter(CustomMessageInterceptor())
    }

    /**
     * 自定义消息拦截器
     */
    private class CustomMessageInterceptor : MessagePackConverter {
        /**
         * 撤回通知（RC:RcNtf）和信息通知（RC:InfoNtf）返回 true，其余返回 false
         */
        override fun filter(msg: WMMessage?): Boolean {
            // An undecodable message is never filtered. For example, a wrapper with objectName
            // "RC:InfoNtf" returns true, while "RC:ImgMsg" returns false.
            val wrapper = decodeCustomInfo(msg) ?: return false
            return wrapper.objectName == "RC:RcNtf" || wrapper.objectName == "RC:InfoNtf"
        }

        /**
         * 按消息状态和 objectName 转换消息，并把解析出的 wrapper、provider 等放入 cache
         */
        override fun prepare(retInfo: MessagePack?) {
            // With no pack or no message in it, prepare leaves everything untouched.
            val msg: WMMessage = retInfo?.message ?: return
            // converted starts out without an assigned element and replaces retInfo.message only
            // if a branch below gives it a wrapper element.
            val converted = WMMessage()
            val status = msg.message.status
            // This branch never decodes the payload, so the message becomes a failed-recall
            // notification whatever its element type or data. No extras are set and the flag is
            // not touched.
            if (6 == status) {
                // 消息撤回
                converted.message = FailedRecallNotificationElem(msg.message)
            } else {
                // Other element types keep their original message and get no extras.
                if (msg.message.elemType == WMMessage.WM_ELEM_TYPE_CUSTOM || msg.message.elemType == WMMessage.WM_ELEM_TYPE_NONE) {
                    if (null != msg.message.customElem && msg.message.customElem.data != null) {
                        // If the JSON cannot be parsed, prepare returns here with retInfo
                        // unchanged, even though the data bytes exist.
                        val wrapper = decodeCustomInfo(msg) ?: return
                        // Both command tags only set flag and keep the original message. The
                        // info-notification tag and any unknown tag also leave converted empty, so the
                        // original message is kept.
                        when (wrapper.objectName) {
                            "RC:RcCmd" -> {
                                // The flag is set only for the two command tags, and prepare never
                                // resets it to false.
                                retInfo.flag = true
                            }
                            "RCD:WMVoiceMsg" ->
                                converted.message = VoiceMessageElem(wrapper, msg.message)
                            "RC:CmdMsg" ->
                                retInfo.flag = true
                            "RC:HQVCMsg" ->                                 // 高品质语音
                                converted.message = HqVoiceMessageElem(wrapper, msg.message)
                            "RC:ImgMsg" ->
                                converted.message = ImageMessageElem(wrapper, msg.message)
                            CustomMessageTags.INFO_NTF_TAG ->
                                {}
                        }
                        // Extras are filled for every decoded tag, including command tags and
                        // converted messages. If extras is null this step is skipped, but any
                        // conversion above still applies.
                        if (retInfo.extras != null) {
                            retInfo.extras["wrapper"] = wrapper
                            val tag = wrapper.objectName
                            // The provider is looked up by objectName. A tag with no registered
                            // provider leaves only "wrapper" in extras.
                            val provider =
                                MessageProviderRegistry.getInstance().getProvider(tag)
                            if (provider != null) {
                                retInfo.extras["provider"] = provider
                                // "o" holds the object the registry builds from the wrapper
                                // through the matched provider.
                                retInfo.extras["o"] =
                                    MessageProviderRegistry.getInstance().createMessage(provider, wrapper)
                            }
                        }
                    }

                }
            }
            // The four element classes below all extend WmCustomMessageWrapper, so this swaps in
            // converted whenever a branch assigned one of them. Otherwise the original message
            // stays.
            if (converted.message is WmCustomMessageWrapper) {
                retInfo.message = converted
            }
        }

        /**
         * Every raw message turned into a WMMessage here becomes a recall notification built from
         * its sender and timestamp. With no message the result is null.
         */
        override fun toMessage(raw: RawMessage?): WMMessage? {
            // A null raw message, or one without a WMMessage, gives null.
            val wmMessage = raw?.message ?: return null
            return WMMessage().apply {
                // The element keeps the original message and reads its sender and timestamp only
                // when getCustomElem is called.
                this.message = RecallNotificationElem(wmMessage.message)
            }
        }

        /**
         * Used by prepare for status 6. It presents the message as a custom element whose payload
         * is the same recall notification that RecallNotificationElem builds.
         */
        class FailedRecallNotificationElem(private val message: IMessage<*>) :
            WmCustomMessageWrapper(message) {

            override fun getElemType(): Int = WMMessage.WM_ELEM_TYPE_CUSTOM

            /**
             * Each call builds a new element and encodes the notification again, because nothing
             * is cached.
             */
            override fun getCustomElem(): WMCustomElem {
                val customElem = WMCustomElem()
                val gson = Gson()
                val wrapper = WMCustomElem.CustomInfoWrapper()
                wrapper.objectName = "RC:RcNtf"
                // The notification is built from the original sender and timestamp, an empty
                // string and two false flags. The bytes from its encode() become the wrapper's
                // content string.
                wrapper.content =
                    String(
                        WmCustomRecallNotificationMessage(
                            message.sender,
                            message.timestamp,
                            "",
                            false,
                            false
                        ).encode()
                    )
                // The wrapper is stored as UTF-8 JSON bytes, the form decodeCustomInfo parses. So
                // a WMMessage holding this element decodes to objectName "RC:RcNtf", and filter
                // returns true for it.
                val data = gson.toJson(wrapper)
                customElem.data = data.toByteArray()
                return customElem
            }
        }

        /**
         * Used by toMessage for every raw message. It gives the same custom element type and
         * "RC:RcNtf" payload as FailedRecallNotificationElem.
         */
        class RecallNotificationElem(private val message: IMessage<*>) :
            WmCustomMessageWrapper(message) {

            override fun getElemType(): Int = WMMessage.WM_ELEM_TYPE_CUSTOM

            /**
             * The JSON is rebuilt from the wrapped message's current sender and timestamp on each
             * call.
             */
            override fun getCustomElem(): WMCustomElem {
                val customElem =
                    WMCustomElem()
                val gson = Gson()
                val wrapper = WMCustomElem.CustomInfoWrapper()
                wrapper.objectName = "RC:RcNtf"
                wrapper.content =
                    String(
                        WmCustomRecallNotificationMessage(
                            message.sender,
                            message.timestamp,
                            "",
                            false,
                            false
                        ).encode()
                    )
                val data = gson.toJson(wrapper)
                customElem.data = data.toByteArray()
                return customElem
            }
        }


        /**
         * Created by prepare for "RC:HQVCMsg". It reports the sound type and exposes the wrapper
         * content as a sound element.
         */
        class HqVoiceMessageElem(
            private val wrapper: WMCustomElem.CustomInfoWrapper, message: IMessage<*>
        ) :
            WmCustomMessageWrapper(message) {
            override fun getSoundElem(): WMSoundElem {
                // The wrapper content is parsed again as an HQVoiceMessage on every getSoundElem
                // call.
                val data = this.wrapper.content.toByteArray()
                val voiceMessage = HQVoiceMessage(data)
                val path: String = voiceMessage.fileUrl.toString()
                return WMSoundElem().apply {
                    this.path = path
                    // The duration is widened from the voice message's integer to Long. The
                    // message's extra is copied as well.
                    duration = voiceMessage.duration.toLong()
                    extra = voiceMessage.extra
                }
            }

            override fun getElemType(): Int = WMMessage.WM_ELEM_TYPE_SOUND
        }

        /**
         * Created by prepare for "RCD:WMVoiceMsg". It works like HqVoiceMessageElem but parses a
         * WMVoiceMessage.
         */
        class VoiceMessageElem(
            private val wrapper: WMCustomElem.CustomInfoWrapper, message: IMessage<*>
        ) :
            WmCustomMessageWrapper(message) {

            override fun getSoundElem(): WMSoundElem {
                val data = this.wrapper.content.toByteArray()
                val voiceMessage = WMVoiceMessage(data)
                // The voice message's url is used directly as the path. Unlike the HQ variant, no
                // extra is copied.
                val path = voiceMessage.url
                return WMSoundElem().apply {
                    this.path = path
                    duration = voiceMessage.duration.toLong()
                }
            }

            override fun getElemType(): Int = WMMessage.WM_ELEM_TYPE_SOUND
        }

        /**
         * Created by prepare for "RC:ImgMsg". It reports the image type and builds the image
         * element from the wrapper content.
         */
        class ImageMessageElem(
            private val wrapper: WMCustomElem.CustomInfoWrapper, message: IMessage<*>
        ) :
            WmCustomMessageWrapper(message) {

            override fun getImageElem(): WMImageElem {
                val data = this.wrapper.content.toByteArray()
                // The content is parsed again as an ImageMessage on each getImageElem call.
                val imageMessage = ImageMessage(data)
                return WMImageElem().apply {
                    this.path = imageMessage.mediaUrl.toString()
                    this.extra = imageMessage.extra
                    // The element's path and its single WMImage both come from the same media URL.
                    // The image type is set to 2.
                    this.addImage(
                        WMImage().apply {
                            url = imageMessage.mediaUrl.toString()
                            type = 2
                        }
                    )
                }
            }

            override fun getElemType(): Int = WMMessage.WM_ELEM_TYPE_IMAGE
        }
    }
}
