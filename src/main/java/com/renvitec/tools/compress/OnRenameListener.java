/*
 * Maps one file path string to another string through a single method.
 */
package com.renvitec.tools.compress;

/**
 * 用于重命名文件的接口。
 */
public interface OnRenameListener {
	String rename(String filePath);
}
