package com.renvitec.doctor.face.event

/** An event about the open chat page, posted on the event bus; the group chat keeps the last one. */
class ChatPageEvent
