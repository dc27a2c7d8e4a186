/*
 * On first call, lazily creates one shared map of integers to strings, which starts empty.
 */
package com.sylatro.chinesename.model;

import java.util.HashMap;

public class BiHuaShu {
	static HashMap<Integer, String> hihuashu;

	public static HashMap<Integer, String> bihuashu() {
		if (hihuashu == null)
			hihuashu = new HashMap<Integer, String>();
		return hihuashu;
	}

}
