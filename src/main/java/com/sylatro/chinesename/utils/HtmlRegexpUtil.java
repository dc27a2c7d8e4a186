/*
 * Strips markup from text by deleting every run from '<' to '>'.
 */
package com.sylatro.chinesename.utils;

/**
 * Html标记过滤
 */
public class HtmlRegexpUtil {

	/**
	 * 去掉字符串中的Html标记
	 */
	public static String filterHtml(String str) {
		return str.replaceAll("<[^>]*>", "");
	}
}
