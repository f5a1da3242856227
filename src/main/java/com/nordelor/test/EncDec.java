/*
 * Command-line driver that takes a text and a password. It derives an AES key from the password
 * and a fresh 20-byte salt. It then encrypts the UTF-8 text 100 times and decrypts the last
 * ciphertext 100 times. Each round uses a new AES256Engine, and the decrypted output is discarded.
 */
package com.nordelor.test;

import com.nordelor.engines.aes256.AES256Engine;
import com.nordelor.engines.aes256.AESKeyEngine;
import com.nordelor.interfaces.CryptoEngine;
import com.nordelor.interfaces.KeyEngine;
import com.nordelor.utils.SaltGenerator;

import java.io.UnsupportedEncodingException;

public class EncDec {

	public static void main(String[] args) {
		
		if( 2 != args.length ) {
			
			System.out.println("Please invoke in the following form: PROGNAME TEXT2ENC PASSWORD");
			System.exit(-1);
		}
		
		String text = args[0];
		String passwd = args[1];
		
		System.out.println("Going to use the given password to encrypt text: " + text);
		
		byte[] enc = null;
		
		KeyEngine ake = new AESKeyEngine(passwd);
		SaltGenerator sg = new SaltGenerator(20);
		byte[] keySalt = sg.getSalt();
				
	
		try {
			ake.setSalt(keySalt);
			// If this fails, getKey returns null later on, and every encrypt call prints a message
			// and returns an empty array.
			ake.genKey();
		} catch (Exception e) {
			System.out.println("Problems generating key");
			System.out.println(e.toString());
		}
		
		System.out.println("Going to encrypt");
		for(int i=0; i < 100; i++) {
		
			CryptoEngine aes256_for_enc = new AES256Engine();
			
			try {
				 // enc keeps only the result of the last iteration. Each result carries its own
				 // randomly chosen IV.
				 enc = aes256_for_enc.encrypt(ake.getKey(), text.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				System.out.println("Problem getting bytes");
				System.out.println(e.toString());
			}
		}
		
		System.out.println("Going to decrypt");
		for(int i=0; i< 100; i++) {
			if(null != enc) {
				CryptoEngine aes256_for_dec = new AES256Engine();
				// The result is ignored, and decrypt prints its own errors.
				aes256_for_dec.decrypt(ake.getKey(), enc);

			} else {
				System.out.println("ENC is null");
			}
		}
	}
}
