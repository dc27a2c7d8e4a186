/*
 * Maps each of three grid stroke totals to a five-element character by its last decimal digit, and
 * joins the three results in the order given.
 */
package com.sylatro.chinesename.utils;

public class SanCai {

    public static String getSanCai(int tiange, Integer renge, Integer digi) {
        String sanCai=sc(tiange)+sc(renge)+sc(digi);
        return sanCai;
    }

    public static String sc(Integer tdr) {
        int s = tdr;
        // Only the last digit counts: 23 gives 3 and so 火, and 10 gives 0 and so 水; a negative
        // total leaves a negative remainder, which matches no case and yields an empty string.
        s = s % 10;
        String sctxt="";
        switch (s) {
            case 0:
                sctxt = "水";
                break;
            case 9:
                sctxt = "水";
                break;
            case 10:
                sctxt = "水";
                break;
            case 1:
            case 2:
                sctxt = "木";
                break;
            case 3:
            case 4:
                sctxt = "火";
                break;
            case 5:
            case 6:
                sctxt = "土";
                break;
            case 7:
            case 8:
                sctxt = "金";
                break;
            default:
                break;
        }
        return sctxt;
    }
}
