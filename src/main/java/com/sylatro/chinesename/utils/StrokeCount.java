/*
 * Computes the name-analysis grid totals from per-character stroke counts, which getStrokeCount
 * looks up in the shared stroke map held by GlobalData. Tian sums the surname, ren adds the
 * surname's last character to the given name's first, di sums the given name, zong sums both, and
 * wai is zong minus ren; single-character parts add one. For a two-character surname counting 5
 * and 7 and a one-character name counting 3: tian 12, ren 10, di 4, zong 15, wai 6.
 */
package com.sylatro.chinesename.utils;

import com.sylatro.chinesename.common.GlobalData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class StrokeCount {
    /**
     * 天格笔画数
     */
    public static int getTianGe(String xing) {
        List<Integer> xingStrokeCount = new ArrayList();
        for (int j = 0; j < xing.length(); j++) {
            String x = xing.substring(j, j + 1);
            xingStrokeCount.add(getStrokeCount(x));
        }
        int xingCount = 0;
        for (int x : xingStrokeCount) {
            xingCount += x;
        }
        //天格 姓笔画数之和
        int strokeCount = xingStrokeCount.get(xingStrokeCount.size() - 1);
        strokeCount = xingCount;
        //天格 单姓+1
        if (xing.length() == 1) {
            strokeCount += 1;
        }
        return strokeCount;
    }

    /**
     * 人格笔画数
     */
    public static int getRenGe(String xing, String ming) {
        // Both strings must be non-empty, because substring throws otherwise.
        String x = xing.substring(xing.length() - 1, xing.length());
        int strokeCount = getStrokeCount(x);
        //人格 姓最后一字+名第一字
        String m = ming.substring(0, 1);
        strokeCount += (getStrokeCount(m));
        return strokeCount;
    }

    /**
     * 地格笔画数
     */
    public static int getDiGe(String xing, String ming) {
        List<Integer> mingStrokeCount = new ArrayList();
        for (int j = 0; j < ming.length(); j++) {
            String m = ming.substring(j, j + 1);
            mingStrokeCount.add(getStrokeCount(m));
        }
        int mingCount = 0;
        for (int x : mingStrokeCount) {
            mingCount += x;
        }
        //地格 名字笔画数之和
        int strokeCount = mingCount;
        //地格 单名+1
        if (ming.length() == 1) {
            strokeCount += 1;
        }
        return strokeCount;
    }

    /**
     * 总格笔画数
     */
    public static int getZongGe(String xing, String ming) {
        String xm = xing + ming;
        //总格 姓名笔画数之和
        List<Integer> xmStrokeCount = new ArrayList();
        for (int j = 0; j < xm.length(); j++) {
            String m = xm.substring(j, j + 1);
            xmStrokeCount.add(getStrokeCount(m));
        }
        int mingCount = 0;
        for (int x : xmStrokeCount) {
            mingCount += x;
        }
        //总格 姓名笔画数之和
        int strokeCount = mingCount;
        return strokeCount;
    }

    /**
     * 外宫格笔画数
     */
    public static int getWaiGe(String xing, String ming) {
        int strokeCount = StrokeCount.getZongGe(xing, ming) - StrokeCount.getRenGe(xing, ming);
        if (xing.length() == 1 || ming.length() == 1) {
            strokeCount += 1;
        }
        return strokeCount;
    }

    /**
     * 获取笔画数
     */
    public static Integer getStrokeCount(String string) {
        // Returns the first key whose entry contains the character, in the map's key iteration
        // order, or 0 when no entry has it, so an unknown character adds nothing to any total.
        Integer strokeCount=0;
        Set<Integer> keys =GlobalData.getBihuashuHashMap().keySet();
        for (int key : keys) {
            if(GlobalData.getBihuashuHashMap().get(key).contains(string)){
                strokeCount=key;
                break;
            }
        }
        return strokeCount;
    }
}
