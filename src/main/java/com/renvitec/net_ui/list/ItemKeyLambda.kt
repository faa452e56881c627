package com.renvitec.net_ui.list

/** Maps a lazy list index to the key of the item at that position. */
class MonitorListHostDialogMonitorListHostDialogInvokeInlinedItemsDefaultClosure5x1x1(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBounds if index is outside items.
     */
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
