package com.sylatro.chinesename.model;

/**
 * 横幅
 */
public class YSDBanner {
}
