/*
 * Holds one selected name as three strings: the name itself, its type and a note. A field that is
 * never set stays null.
 */
package com.sylatro.chinesename.model;

/**
 * 精选入名
 */
public class YSDRuMing {
	String infantName;
	String nameType;
	String note;

	public String getInfantName() {
		return infantName;
	}

	public void setInfantName(String infantName) {
		this.infantName = infantName;
	}

	public void setNameType(String nameType) {
		this.nameType = nameType;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
