/*
 * Numeric error codes 1001 to 1010 for the library, each declared with a message string that
 * shares its name prefix; SUCCESS is 0 and has no message. As interface members the fields are
 * implicitly public static final, so the explicit modifiers change nothing.
 */
package com.ixsavan.wemay.lib.wmim_sdk.error;

public interface ErrorMessages {
	/**
	 * 成功 0
	 */
	public static final int SUCCESS = 0;

	/**
	 * WMIMManager 未初始化 1001
	 */
	public static final int NOT_INIT_CODE = 1001;
	/**
	 * Paired with NOT_INIT_CODE by name only; nothing links the code to the text, so an edit must
	 * change both.
	 */
	public static final String NOT_INIT_MESSAGE = "WMIMManager未初始化";

	/**
	 * 没有对应的包装类 1002
	 */
	public static final int NO_PACKAGE_CODE = 1002;
	public static final String NO_PACKAGE_MESSAGE = "没有对应的包装类";

	/**
	 * 参数非法 1003
	 */
	public static final int INVALID_PARAM_CODE = 1003;
	public static final String INVALID_PARAM_MESSAGE = "参数非法";

	/**
	 * 网络接口未初始化适配器 1004
	 */
	public static final int NET_ADAPTER_NOT_INIT_CODE = 1004;
	public static final String NET_ADAPTER_NOT_INIT_MESSAGE = "网络接口未初始化适配器";

	/**
	 * 数据库未初始化 1005
	 */
	public static final int DB_NOT_INIT_CODE = 1005;
	public static final String DB_NOT_INIT_MESSAGE = "数据库未初始化";

	/**
	 * 数据库操作失败 1006
	 */
	public static final int DB_OPERATION_FAILED_CODE = 1006;
	public static final String DB_OPERATION_FAILED_MESSAGE = "数据库操作失败";

	/**
	 * 数据库中没有对应数据 1007
	 */
	public static final int DB_NO_DATA_CODE = 1007;
	public static final String DB_NO_DATA_MESSAGE = "数据库中没有对应数据";

	/**
	 * 融云接口没有返回数据 1008
	 */
	public static final int RONG_NO_DATA_CODE = 1008;
	/**
	 * This pair and the next name the two cloud SDK back ends in their text, while their codes
	 * stay in the same 1001 to 1010 sequence.
	 */
	public static final String RONG_NO_DATA_MESSAGE = "融云接口没有返回数据";

	/**
	 * 腾讯云接口没有返回数据 1009
	 */
	public static final int TENCENT_NO_DATA_CODE = 1009;
	public static final String TENCENT_NO_DATA_MESSAGE = "腾讯云接口没有返回数据";

	/**
	 * 群组ID为空 1010
	 */
	public static final int GROUP_ID_EMPTY_CODE = 1010;
	public static final String GROUP_ID_EMPTY_MESSAGE = "群组ID为空";
}
