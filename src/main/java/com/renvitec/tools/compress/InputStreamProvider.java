/*
 * Supplies an input stream that may throw IOException, a close hook and a path string.
 */
package com.renvitec.tools.compress;

import java.io.IOException;
import java.io.InputStream;

/**
 * 用于提供输入流的接口。
 */
public interface InputStreamProvider {
	InputStream open() throws IOException;
	void close();
	String getPath();
}
