/*
 * Represents one candidate name with its five ge numbers, a sanCai title and a score. Each scoring
 * constructor derives the numbers from stroke counts, either passed in or looked up per character
 * through StrokeCount, and builds the sanCai title with SanCai.getSanCai. It then reads jx labels
 * from GlobalData's baguazhishu and sanCai maps and turns them into points with
 * PingFenWithJiXiong, giving a score from 45 to 100. Those maps must already be loaded; a null map
 * or a missing key throws. The no-argument constructor and the setters let the fields be filled by
 * hand.
 */
package com.sylatro.chinesename.model;

import com.sylatro.chinesename.common.GlobalData;
import com.sylatro.chinesename.utils.SanCai;
import com.sylatro.chinesename.utils.StrokeCount;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NameInfo implements Serializable {
	String sanCai;
	Integer tianGe;
	Integer renGe;
	Integer diGe;
	Integer zongGe;
	Integer waiGe;
	Integer xingCount;
	Integer lastXingCount;
	StringBuilder name;
	StrokeCount strokeCount;
	String ming;
	String xing;
	double pingfen;
	String first;
	String second;
	Integer firstCount;
	Integer secondCound;

	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public Integer getFirstCount() {
		return firstCount;
	}

	public void setFirstCount(Integer firstCount) {
		this.firstCount = firstCount;
	}

	public Integer getSecondCound() {
		return secondCound;
	}

	public void setSecondCound(Integer secondCound) {
		this.secondCound = secondCound;
	}

	public String getXing() {
		return xing;
	}

	public void setXing(String xing) {
		this.xing = xing;
	}

	public double getPingfen() {
		return pingfen;
	}

	public void setPingfen(double pingfen) {
		this.pingfen = pingfen;
	}

	public Integer getXingCount() {
		return xingCount;
	}

	public void setXingCount(Integer xingCount) {
		this.xingCount = xingCount;
	}

	public Integer getLastXingCount() {
		return lastXingCount;
	}

	public void setLastXingCount(Integer lastXingCount) {
		this.lastXingCount = lastXingCount;
	}

	public StringBuilder getName() {
		return name;
	}

	public void setName(StringBuilder name) {
		this.name = name;
	}

	public StrokeCount getStrokeCount() {
		return strokeCount;
	}

	public void setStrokeCount(StrokeCount strokeCount) {
		this.strokeCount = strokeCount;
	}

	public String getMing() {
		return ming;
	}

	public void setMing(String ming) {
		this.ming = ming;
	}

	public String getSanCai() {
		return sanCai;
	}

	public void setSanCai(String sanCai) {
		this.sanCai = sanCai;
	}

	public Integer getTianGe() {
		return tianGe;
	}

	public void setTianGe(Integer tianGe) {
		this.tianGe = tianGe;
	}

	public Integer getRenGe() {
		return renGe;
	}

	public void setRenGe(Integer renGe) {
		this.renGe = renGe;
	}

	public Integer getDiGe() {
		return diGe;
	}

	public void setDiGe(Integer diGe) {
		this.diGe = diGe;
	}

	public Integer getZongGe() {
		return zongGe;
	}

	public void setZongGe(Integer zongGe) {
		this.zongGe = zongGe;
	}

	public Integer getWaiGe() {
		return waiGe;
	}

	public void setWaiGe(Integer waiGe) {
		this.waiGe = waiGe;
	}

	public NameInfo() {
		super();
	}

	/**
	 * Takes four stroke counts. tianGe is first, plus 1 for a one-char surname. renGe is second +
	 * third. diGe is third + four, plus 1 for a one-char given name. zongGe is first + third +
	 * four, without second. waiGe is zongGe - renGe, plus 1 if either part is one char. For
	 * example, first 7, second 7, third 10 and four 0 with both parts one char give tianGe 8,
	 * renGe 17, diGe 11, zongGe 17 and waiGe 1.
	 */
	public NameInfo(int first, int second, int third, int four, String xing, String ming) {
		super();
		setXing(xing);
		setMing(ming);
		setName(new StringBuilder(xing + ming));
		if (xing.length() == 1) {
			setTianGe(first + 1);
		} else {
			setTianGe(first);
		}
		setRenGe(second + third);
		int tmp = third + four;
		if (ming.length() == 1) {
			tmp = tmp + 1;
		}
		setDiGe(tmp);
		setZongGe(first + third + four);
		tmp = getZongGe() - getRenGe();
		if (xing.length() == 1 || ming.length() == 1) {
			tmp = tmp + 1;
		}
		setWaiGe(tmp);
		setSanCai(SanCai.getSanCai(getTianGe(), getRenGe(), getDiGe()));
		// Five ge lookups and four sanCai labels feed the score. Any ge value absent from the
		// baguazhishu map makes map null, and the following get throws.
		double fen = 0;
		HashMap<Integer, Map<String, String>> bgzsHashMap = GlobalData.getBaguazhishuHashMap();
		Map<String, String> map = bgzsHashMap.get(getTianGe());
		String jixiong = map.get("jx");
		int pfk = PingFenWithJiXiong(jixiong);
		// pfk / 10 is integer division, so tianGe adds at most 1 point: 12 gives 1 and 8 gives 0.
		fen = fen + pfk / 10;

		map = GlobalData.getBaguazhishuHashMap().get(getRenGe());
		jixiong = map.get("jx");
		pfk = PingFenWithJiXiong(jixiong);
		fen = fen + pfk;

		map = GlobalData.getBaguazhishuHashMap().get(getDiGe());
		jixiong = map.get("jx");
		pfk = PingFenWithJiXiong(jixiong);
		fen = fen + pfk;

		map = GlobalData.getBaguazhishuHashMap().get(getZongGe());
		jixiong = map.get("jx");
		pfk = PingFenWithJiXiong(jixiong);
		fen = fen + pfk;

		map = GlobalData.getBaguazhishuHashMap().get(getWaiGe());
		jixiong = map.get("jx");
		pfk = PingFenWithJiXiong(jixiong);
		fen = fen + pfk;

		// A missing sanCai title leaves map null and throws.
		map = GlobalData.getSanCai().get(getSanCai());
		jixiong = map.get("jx");
		pfk = PingFenWithJiXiong(jixiong);
		fen = fen + pfk;

		jixiong = map.get("jxa");
		pfk = PingFenWithJiXiong(jixiong);
		fen = fen + pfk;

		jixiong = map.get("jxb");
		pfk = PingFenWithJiXiong(jixiong);
		fen = fen + pfk;

		jixiong = map.get("jxc");
		pfk = PingFenWithJiXiong(jixiong);
		fen = fen + pfk;
		// The raw sum runs from 0 to 97 (1 + 8 × 12). After 5 is taken off for a zongGe above 50,
		// 50 is added and the result is capped at 100, so the score lies between 45 and 100.
		if (getZongGe() > 50)
			fen = fen - 5;
		fen = fen + 50;
		if (fen > 100)
			fen = 100;
		setPingfen(fen);

	}

	/**
	 * Derives the same five numbers from the characters themselves. Each char of surname plus
	 * given name gets its own stroke count, and the surname length decides where the given name
	 * starts. An empty surname reaches index -1 and an empty given name reads past the end of the
	 * list; both throw.
	 */
	public NameInfo(String xingfirst, String mingfirst) {
		super();
		setXing(xingfirst);
		setMing(mingfirst);
		setName(new StringBuilder(xingfirst + mingfirst));
		String xmname = xingfirst + mingfirst;
		List<Integer> xmcount = new ArrayList<Integer>();
		for (int i = 0; i < xmname.length(); i++) {
			String tmp = xmname.substring(i, i + 1);
			xmcount.add(StrokeCount.getStrokeCount(tmp));
		}
		int num = 0;
		for (int i = 0; i < xingfirst.length(); i++) {
			num = num + xmcount.get(i);
		}

		int last = xmcount.get(xingfirst.length() - 1);

		// With an 8-stroke single surname and given strokes 5 and 6: tianGe 9, renGe 13, diGe 11,
		// zongGe 19, waiGe 7.
		num = num + (xingfirst.length() == 1 ? 1 : 0);
		setTianGe(num);

		num = 0;
		// renGe joins the last surname char and the first given-name char, so a two-char surname
		// counts only its second char here.
		num = xmcount.get(xingfirst.length() - 1) + xmcount.get(xingfirst.length());
		setRenGe(num);

		num = 0;
		// Sums the given-name chars only, like the int constructor's third + four.
		for (int i = xingfirst.length(); i < xmcount.size(); i++) {
			num = num + xmcount.get(i);
		}
		num = num + (mingfirst.length() == 1 ? 1 : 0);

		setDiGe(num);

		num = 0;
		// zongGe sums the strokes of every char with no adjustment.
		for (int i = 0; i < xmcount.size(); i++) {
			num = num + xmcount.get(i);
		}
		setZongGe(num);

		// A two-char surname with a two-char given name gets no +1 here, so waiGe is simply zongGe
		// - renGe.
		num = getZongGe() - getRenGe();
		num = num + (xingfirst.length() == 1 || mingfirst.length() == 1 ? 1 : 0);
		setWaiGe(num);
		setSanCai(SanCai.getSanCai(getTianGe(), getRenGe(), getDiGe()));
		// Scored exactly as in the int constructor, including the integer-divided tianGe term and
		// the 45 to 100 range.
		double fen = 0;
		HashMap<Integer, Map<String, String>> bgzsHashMap = GlobalData.getBaguazhishuHashMap();
		Map<String, String> map = bgzsHashMap.get(getTianGe());
		String jixiong = map.get("jx");
		int pfk = PingFenWithJiXiong(jixiong);
		fen = fen + pfk / 10;

		map = GlobalData.getBaguazhishuHashMap().get(getRenGe());
		jixiong = map.get("jx");
		pfk = PingFenWithJiXiong(jixiong);
		fen = fen + pfk;

		map = GlobalData.getBaguazhishuHashMap().get(getDiGe());
		jixiong = map.get("jx");
		pfk = PingFenWithJiXiong(jixiong);
		fen = fen + pfk;

		map = GlobalData.getBaguazhishuHashMap().get(getZongGe());
		jixiong = map.get("jx");
		pfk = PingFenWithJiXiong(jixiong);
		fen = fen + pfk;

		map = GlobalData.getBaguazhishuHashMap().get(getWaiGe());
		jixiong = map.get("jx");
		pfk = PingFenWithJiXiong(jixiong);
		fen = fen + pfk;

		map = GlobalData.getSanCai().get(getSanCai());
		jixiong = map.get("jx");
		pfk = PingFenWithJiXiong(jixiong);
		fen = fen + pfk;

		jixiong = map.get("jxa");
		pfk = PingFenWithJiXiong(jixiong);
		fen = fen + pfk;

		jixiong = map.get("jxb");
		pfk = PingFenWithJiXiong(jixiong);
		fen = fen + pfk;

		jixiong = map.get("jxc");
		pfk = PingFenWithJiXiong(jixiong);
		fen = fen + pfk;
		if (getZongGe() > 50)
			fen = fen - 5;
		fen = fen + 50;
		if (fen > 100)
			fen = 100;
		setPingfen(fen);

	}

	/**
	 * Maps a jx label to points. The listed labels score from 0 to 12, and any other text scores
	 * 0, the same as the lowest label. A null label throws on equals.
	 */
	int PingFenWithJiXiong(String jixiong) {
		int szpf = 0;
		if (jixiong.equals("大吉")) {
			szpf = 12;
		} else if (jixiong.equals("吉")) {
			szpf = 8;
		} else if (jixiong.equals("半吉")) {
			szpf = 5;
		} else if (jixiong.equals("大凶")) {
			szpf = 0;
		} else if (jixiong.equals("凶")) {
			szpf = 1;
		} else if (jixiong.equals("半凶")) {
			szpf = 2;
		} else if (jixiong.equals("平")) {
			szpf = 4;
		} else if (jixiong.equals("吉")) {
			szpf = 8;
		}
		return szpf;
	}

}
