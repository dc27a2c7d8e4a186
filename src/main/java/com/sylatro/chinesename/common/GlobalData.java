/*
 * Holds process-wide static state: a banner URL and the four lookup maps. The application's
 * start-up fills the maps from the name database, and NameInfo reads them when scoring. Each map
 * stays null until its setter runs.
 */
package com.sylatro.chinesename.common;

import java.util.HashMap;
import java.util.Map;

public class GlobalData {

	public final static String MSGKEY = "message";

	private static String ysdBannerGetUrl = "http://api.banners.example:8888/app/restful/banners/getbanners.do";

	/**
	 * Returns the stored URL, which starts as the banner server's address.
	 */
	public static String getYsdBannerGetUrl() {
		return ysdBannerGetUrl;
	}

	/**
	 * Replaces the URL for every later caller in the process.
	 */
	public static void setYsdBannerGetUrl(String ysdBannerGetUrl) {
		GlobalData.ysdBannerGetUrl = ysdBannerGetUrl;
	}

	// 八卦之术
	public static HashMap<Integer, Map<String, String>> baguazhishuHashMap;

	/**
	 * The field is also public, so code can read or replace it without these accessors.
	 */
	public static HashMap<Integer, Map<String, String>> getBaguazhishuHashMap() {
		return baguazhishuHashMap;
	}

	public static void setBaguazhishuHashMap(HashMap<Integer, Map<String, String>> baguazhishuHashMap) {
		GlobalData.baguazhishuHashMap = baguazhishuHashMap;
	}

	// 笔画数
	private static HashMap<Integer, String> bihuashuHashMap;

	/**
	 * The getters return the live map, not a copy, so a caller's puts change the shared table;
	 * initData relies on this.
	 */
	public static HashMap<Integer, String> getBihuashuHashMap() {
		return bihuashuHashMap;
	}

	public static void setBihuashuHashMap(HashMap<Integer, String> bihuashuHashMap) {
		GlobalData.bihuashuHashMap = bihuashuHashMap;
	}

	// 五行汉字
	private static HashMap<String, String> wuxingHashMap;

	public static HashMap<String, String> getWuxingHashMap() {
		return wuxingHashMap;
	}

	public static void setWuxingHashMap(HashMap<String, String> wuxingHashMap) {
		GlobalData.wuxingHashMap = wuxingHashMap;
	}

	// 三才
	private static HashMap<String, Map<String, String>> sanCai;

	public static HashMap<String, Map<String, String>> getSanCai() {
		return sanCai;
	}

	public static void setSanCai(HashMap<String, Map<String, String>> sanCai) {
		GlobalData.sanCai = sanCai;
	}

}
