/*
 * Holds the four fields of one service reply, all set by the constructor; only the response text
 * can be read back.
 */
package com.jaltelix.utility.simsimi;

/**
 * SimSimiData 클래스 
 */
public class SimSimiData {

	private String response;
	private String id;
	private String result;
	private String msg;

	public SimSimiData(String response, String id, String result, String msg) {
		this.response = response;
		this.id = id;
		this.result = result;
		this.msg = msg;
	}

	public String getResponse() {
		return response;
	}
}
