package com.sylatro.chinesename.model;

/**
 * 广告
 */
public class AdDomain {
}
