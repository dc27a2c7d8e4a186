/*
 * Carries one server answer: a push type, a status, a result type and the result text. Being
 * Serializable lets it travel as an Intent extra, where receivers read the result.
 */
package com.sylatro.chinesename.model;

import java.io.Serializable;

/**
 * A server answer as it travels in the "message" broadcast.
 */
public class SocketReceiveArgument implements Serializable {
	MsgType pushType;
	String status;
	String resultType;
	String result;

	public void setPushType(MsgType pushType) {
		this.pushType = pushType;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setResultType(String resultType) {
		this.resultType = resultType;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
