/*
 * Carries the text and language code that SimsimiAPI encodes into a request; if either field is
 * unset, that request fails and returns null.
 */
package com.jaltelix.utility.simsimi;

/**
 * RequestParam 클래스 
 */
public class RequestParam {

	/** request text */
	private String text;
	
	/** language code, such as ko or en */
	private String lc;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getLc() {
		return lc;
	}

	public void setLc(String lc) {
		this.lc = lc;
	}
}
