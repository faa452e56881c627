/*
 * Tests a file path string and answers true or false.
 */
package com.renvitec.tools.compress;

/**
 * 用于设置压缩机谓词的接口。
 */
public interface CompressionPredicate {
	boolean apply(String path);
}
