package com.renvitec.frame.globalconfig.keys

/**
 * Keys of the values kept in ConfigStore.
 */
enum class ConfigKeys {
    /** Boolean: ConfigStore is set up and may be read */
    CONFIG_READY,

    /** Handler of the thread that first touched ConfigStore */
    HANDLER,

    /** DialogController used as every page's loading dialog */
    LOADING_DIALOG
}
