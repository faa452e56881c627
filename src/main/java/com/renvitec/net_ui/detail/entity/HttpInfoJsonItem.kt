package com.renvitec.net_ui.detail.entity

/**
 * Node of a JSON tree: it holds a value, a key or a node type, its parent's type, and child nodes.
 */
class HttpInfoJsonItem {
    constructor(parentType: JsonType?, key: String, data: Any) {
        this.parentType = parentType
        this.key = key
        this.data = data
    }

    /**
     * This constructor leaves key null, while the key-based one leaves type as Normal.
     */
    constructor(parentType: JsonType?, type: JsonType, data: Any) {
        this.parentType = parentType
        this.type = type
        this.data = data
    }

    var key: String? = null
    var type = JsonType.Normal
    val children = ArrayList<HttpInfoJsonItem>()
    var parentType: JsonType? = null
    var data: Any? = null

    enum class JsonType {
        Normal, JSONObject, JSONArray
    }
}
