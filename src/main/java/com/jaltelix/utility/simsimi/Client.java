/*
 * Console driver that sends one fixed Korean phrase, with language code ko, through
 * SimsimiAPI.request and prints the reply, or a notice if the result is null.
 */
package com.jaltelix.utility.simsimi;

import java.util.Scanner;

public class Client {
	

	public static void main(String[] args) {
		Scanner input = new Scanner(System.in);
		
		SimsimiAPI simsimiAPI	= new SimsimiAPI();
		RequestParam requestParam = new RequestParam();
		requestParam.setText("개새끼야");
		requestParam.setLc("ko");
		String result	= simsimiAPI.request(requestParam);
		if( result == null){
			System.out.println("Exception is generated.");
		}else{
			System.out.println(result);
		}
		
		
		input.close();
	}
}
