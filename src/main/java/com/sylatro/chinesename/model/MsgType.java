/*
 * Enumerates message kinds; banners is the only constant.
 */
package com.sylatro.chinesename.model;

public enum MsgType {

	banners
}
