/*
 * Keeps the detail screen's display settings as LiveData backed by preferences, and builds a
 * cached tree from the response body's JSON. The settings are read from PreferenceUtils only when
 * first accessed, and each setter writes the preference before it updates the LiveData. The first
 * buildJsonTree call fills rootItem through the parseJson recursion, and later calls return that
 * same tree.
 */
package com.renvitec.net_ui.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvitec.net_ui.db.HttpInformation
import com.renvitec.net_ui.detail.entity.HttpInfoJsonItem
import com.renvitec.net_ui.utils.PreferenceUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MonitorDetailViewModel : ViewModel() {

    /**
     * The preference is read on the first access of justShowData, and the value defaults to true
     * when the key is unset.
     */
    private val justShowLazy = lazy(dataShow@{
        return@dataShow MutableLiveData(PreferenceUtils.getBoolean(PreferenceUtils.justShowDataKey, true))
    })

    private val deepLevelLazy = lazy(deepLevelShow@{
        return@deepLevelShow MutableLiveData(PreferenceUtils.getInt(PreferenceUtils.dataDeepLevelKey, 2))
    })

    val justShowData: MutableLiveData<Boolean> by justShowLazy
    val showDeepLevel: MutableLiveData<Int> by deepLevelLazy
    val deepLevelHighlight = MutableLiveData(false)
    var requestedDeepLevel = 2
    /**
     * Falls back to 2 whenever showDeepLevel holds null.
     */
    val deepLevel get() = showDeepLevel.value ?: 2

    private var rootItem: HttpInfoJsonItem? = null

    @Throws(JSONException::class)
    private fun parseJson(root: HttpInfoJsonItem, jsonObject: JSONObject) {
        val keys: Iterator<*> = jsonObject.keys()

        while (keys.hasNext()) {
            val key = keys.next() as String
            val data = jsonObject.get(key)
            // Each key adds one child to root, built from root's type, the key and the raw value;
            // object and array values then get their type reset and are descended into.
            val item = HttpInfoJsonItem(root.type, key, data)
            root.children.add(item)
            if (data is JSONObject) {
                item.type = HttpInfoJsonItem.JsonType.JSONObject
                parseJson(item, data)
            } else {
                if (data is JSONArray) {
                    item.type = HttpInfoJsonItem.JsonType.JSONArray
                    run {
                        var i = 0
                        val length = data.length()
                        // nested arrays are not added to the tree
                        while (i < length) {
                            // For [{"a":1}, 2, [3]], this loop adds an object child with its own
                            // child "a", plus a Normal child for 2, and nothing for [3].
                            val element = data.get(i)
                            if (element is JSONObject) {
                                val childItem = HttpInfoJsonItem(
                                    item.type,
                                    HttpInfoJsonItem.JsonType.JSONObject,
                                    element
                                )
                                item.children.add(childItem)
                                parseJson(childItem, element)
                            } else if (element !is JSONArray) {
                                item.children.add(HttpInfoJsonItem(item.type, HttpInfoJsonItem.JsonType.Normal, element))
                            }

                            i++
                        }
                    }

                }
            }
        }
    }

    fun buildJsonTree(httpInfo: HttpInformation): HttpInfoJsonItem {
        // The tree is built once, so later calls ignore httpInfo and return the cached root.
        if (rootItem == null) {
            // a parse failure keeps whatever part of the tree was already built
            runCatching {
                rootItem = HttpInfoJsonItem(
                    null,
                    HttpInfoJsonItem.JsonType.JSONObject,
                    HttpInfoJsonItem.JsonType.JSONObject
                )
                // rootItem is assigned before parsing, so the !! below holds even when the body is
                // not a JSON object; in that case the root simply has no children.
                parseJson(rootItem!!, JSONObject(httpInfo.responseBody))
            }
        }
        return rootItem!!
    }

    fun setJustShowData(it: Boolean) {
        // LiveData value is set directly, so this must run on the main thread.
        PreferenceUtils.putBoolean(PreferenceUtils.justShowDataKey, it)
        justShowData.value = it
    }

    fun updateShowDeepLevel(it: Int) {
        PreferenceUtils.putInt(PreferenceUtils.dataDeepLevelKey, it)
        showDeepLevel.value = it
        // The highlight turns on here and is cleared about 10 ms later by a coroutine tied to the
        // view model's lifetime, giving observers a brief pulse.
        deepLevelHighlight.value = true
        viewModelScope.launch {
            delay(10)
            deepLevelHighlight.postValue(false)
        }
    }
}
