/*
 * Pairs one pinyin letter with the list of selected names filed under it; the list is stored as
 * given.
 */
package com.sylatro.chinesename.model;

import java.util.List;

/**
 * 精选入名中的一个字母分组
 */
public class RuMingGroup {
	String pinyin;
	List<YSDRuMing> list;

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public List<YSDRuMing> getList() {
		return list;
	}

	public void setList(List<YSDRuMing> list) {
		this.list = list;
	}
}
