/*
 * Holds one foreign name record as five plain strings (the Chinese rendering, country, English
 * form, name type and a note), each read and written through a matching getter and setter with no
 * checks; unset fields stay null.
 */
package com.sylatro.chinesename.model;

/**
 * 外国人名
 */
public class ForeignersName {
	String chineseName;
	String country;
	String englishName;
	String nametype;
	String note;

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getNametype() {
		return nametype;
	}

	public void setNametype(String nametype) {
		this.nametype = nametype;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
