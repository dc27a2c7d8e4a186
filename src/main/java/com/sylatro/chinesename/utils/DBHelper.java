package com.sylatro.chinesename.utils;

/**
 * 数据库帮助类
 */
public class DBHelper {
}
