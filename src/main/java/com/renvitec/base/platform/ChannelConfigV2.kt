/*
 * Resolves a channel alias or code by linear search over the entries. Alias lookups fall back to
 * the Rls entry when nothing matches, and code lookups fall back to the given code. The alias
 * comparison is case-sensitive, so "Oppo" misses the oppo entry and resolves to the Rls name and
 * code.
 */
package com.renvitec.base.platform

/**
 * 应用市场渠道: 别名 (UMENG_CHANNEL) 与渠道号、渠道名的对应
 */
enum class ChannelConfigV2(val alias: String, val code: String, val channelName: String) {
    Rls("Rls", "10006", "官网"),
    Yyb("Yyb", "10001", "应用宝"),
    Wdj("Wdj", "10002", "豌豆荚"),
    Sll("Sll", "10003", "360手机助手"),
    Vivo("Vivo", "10004", "vivo应用商店"),
    Oppo("oppo", "10005", "OPPO软件商店"),
    Huawei("huawei", "10007", "华为应用市场"),
    Xiaomi("xiaomi", "10008", "小米应用商店"),
    Baidu("baidu", "10009", "百度手机助手"),
    Meizu("meizhu", "10010", "魅族应用商店"),
    Samsung("sanxing", "10011", "三星应用商店"),
    Promotion("1531559045033426945", "10012", "推广渠道");

    companion object {
        @JvmStatic
        fun queryNameByAlias(alias: String): String = values().firstOrNull { it.alias == alias }?.channelName ?: Rls.channelName

        @JvmStatic
        fun queryCodeByAlias(alias: String): String = values().firstOrNull { it.alias == alias }?.code ?: Rls.code

        @JvmStatic
        fun queryNameByCode(code: String): String = values().firstOrNull { it.code == code }?.channelName ?: code

        /**
         * Always returns the input: a match yields the equal code, and a miss yields the id
         * itself.
         */
        @JvmStatic
        fun queryCodeBy_id(id: String): String = values().firstOrNull { it.code == id }?.code ?: id
    }
}
