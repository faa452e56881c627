/*
 * Integer status constants named by ordinal word, valued 1 to 4 and 6.
 */
package com.ixsavan.wemay.lib.wmim_sdk.status;

public interface StatusCodes {
	int STATE_ONE = 1;
	int STATE_TWO = 2;
	int STATE_THREE = 3;
	int STATE_FOUR = 4;
	int STATE_SIX = 6;
}
