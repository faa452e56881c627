/*
 * A fixed list of five Chinese quick-reply phrases, filled once in init and kept in the order they
 * are added.
 */
package com.renvitec.doctor.presenters.wemay.conversation

class ConversationPresentersGetQuicklyReplyDataClosure : ArrayList<String>() {

    init {
        add("感谢您对我的信任，希望我的回答能够帮助到您。如果对我的服务满意，请记得给好评哟~")
        add("不好意思，我需要暂时离开一会儿，请稍等片刻。")
        add("要按医嘱吃药，准时到我门诊复查，这对病情重要。")
        add("这个问题比较复杂，你最好来门诊做个检查比较好。")
        add("生活上一定要注意饮食、多运动，这对康复有好处。")
    }
}
