/*
 * Turns heavenly stems and earthly branches into five-element characters. Two lookups map a single
 * stem or a single branch, and getWuXing walks a stem-branch string, sending characters at even
 * indices to the stem lookup and those at odd indices to the branch lookup. Any character outside
 * a table contributes an empty string.
 */
package com.sylatro.chinesename.utils;

/**
 * 五行
 */
public class WuXing {

    public String getHeavenlyFiveLine(String heavenlyStem) {
        if (heavenlyStem.equals("甲") || heavenlyStem.equals("乙")) {
            return "木";
        } else if (heavenlyStem.equals("丙") || heavenlyStem.equals("丁")) {
            return "火";
        } else if (heavenlyStem.equals("戊") || heavenlyStem.equals("己")) {
            return "土";
        } else if (heavenlyStem.equals("庚") || heavenlyStem.equals("辛")) {
            return "金";
        } else if (heavenlyStem.equals("壬") || heavenlyStem.equals("癸")) {
            return "水";
        }
        return "";
    }

    public String getEarthlyBranchFiveLine(String earthlyBranch) {
        if (earthlyBranch.equals("寅") || earthlyBranch.equals("卯")) {
            return "木";
        } else if (earthlyBranch.equals("巳") || earthlyBranch.equals("午")) {
            return "火";
        } else if (earthlyBranch.equals("丑") || earthlyBranch.equals("辰") || earthlyBranch.equals("戌") || earthlyBranch.equals("未")) {
            return "土";
        } else if (earthlyBranch.equals("申") || earthlyBranch.equals("酉")) {
            return "金";
        } else if (earthlyBranch.equals("亥") || earthlyBranch.equals("子")) {
            return "水";
        }
        return "";
    }

    /**
     * 根据天干地支获取五行
     */
    public String getWuXing(String tiangandizhi) {
        StringBuilder wx=new StringBuilder();
        for (int i = 0; i < tiangandizhi.length(); i++) {
            // Counting from 1, an odd index is a stem: "甲子" gives 木 from 甲 and 水 from 子, so the
            // result is "木水".
            int index = i + 1;
            String string = tiangandizhi.substring(i, i + 1);
            if (index % 2 != 0) {
                wx.append( getHeavenlyFiveLine(string));
            } else {
                wx.append(getEarthlyBranchFiveLine(string));
            }
        }
        return wx.toString();
    }
}
