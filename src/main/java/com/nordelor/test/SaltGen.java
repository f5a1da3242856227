/*
 * Prints a random salt, Base64-encoded, whose byte size is the only argument.
 */
package com.nordelor.test;

import com.nordelor.utils.SaltGenerator;

import javax.xml.bind.DatatypeConverter;

public class SaltGen {
	
	public static void main(String[] args) {
		
		if(1 != args.length) {
			System.out.println("Please inser a salt size.");
			System.exit(-1);
		}
		
		// A non-numeric argument makes parseInt throw NumberFormatException.
		SaltGenerator sg = new SaltGenerator(Integer.parseInt(args[0]));
		
		System.out.println(DatatypeConverter.printBase64Binary(sg.getSalt()));		
	}
}
