/*
 * Fills a byte array of the requested size (default 20) with bytes from a SHA1PRNG SecureRandom
 * when the object is constructed. getSalt returns that same array, not a copy. If SHA1PRNG is
 * unavailable, the error is printed and the array keeps its initial contents.
 */
package com.nordelor.utils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class SaltGenerator {

	private byte[] salt;
	private int saltSize = 20;
	
	public SaltGenerator() {
		this.initSalt();
		this.genSalt();
	}
	
	public SaltGenerator(int saltSize) {
		this.saltSize = saltSize;
		this.initSalt();
		this.genSalt();
	}
	
	public byte[] getSalt() {		
		return this.salt;
	}
	
	private void initSalt() {
		// This must run before genSalt, because nextBytes fills the existing array. A negative
		// size throws NegativeArraySizeException here.
		this.salt = new byte[this.saltSize];
	}
	
	private void genSalt() {
		SecureRandom sr = null;
		try {
			sr = SecureRandom.getInstance("SHA1PRNG");
			sr.nextBytes(this.salt);
		} catch (NoSuchAlgorithmException e) {
			System.out.println("Problems generating salt");
			e.printStackTrace();
		}		
	}
	
}
