/*
 * Process-wide singleton, built lazily on first access through a holder object, that keeps the
 * current connection NoticeEvent, starting with a "connect" event.
 */
package com.renvitec.doctor.third.wmim

import com.renvitec.doctor.widget.ConversationEvents.NoticeEvent

class ConnectStatusManager private constructor() {
    var connectStatus: NoticeEvent = NoticeEvent.obtain("connect", "连接成功")

    companion object {
        val instance: ConnectStatusManager = SingletonHolder.instance
    }

    private object SingletonHolder {
        val instance = ConnectStatusManager()
    }
}
