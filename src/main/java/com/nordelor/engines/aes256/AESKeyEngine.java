/*
 * Derives an AES key from a password and a salt with PBKDF2-HMAC-SHA1, 65536 iterations and
 * 256-bit output. The password comes from the caller or is generated at random. The salt must be
 * set through a constructor or setSalt before genKey runs. genKey stores the key that getKey
 * returns, so getKey gives null until genKey succeeds.
 */
package com.nordelor.engines.aes256;

import com.nordelor.interfaces.KeyEngine;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AESKeyEngine implements KeyEngine {

	private String password;
	private static final int iterations = 65536; 
	private static int keySize = 256;
	private byte[] keySalt;
		
	private SecretKey secretKey;
	
	public AESKeyEngine(String password) {
		this.setPassword(password);
	}
	
	public AESKeyEngine() {
		this.generatePassword();		
	}
	
	public AESKeyEngine(String password, byte[] salt) {
		// The salt is copied, so later changes to the caller's array do not affect the derived
		// key.
		this.keySalt = Arrays.copyOf(salt, salt.length);
		this.setPassword(password);
	}
	
	public AESKeyEngine(byte[] salt) {
		this.keySalt = Arrays.copyOf(salt, salt.length);
		this.generatePassword();
	}
	
	private void setPassword(String password) {		
		this.password = password;
	}
	
	public String getPassword() {
		return this.password;
	}
	
	public void setSalt(byte[] salt) {
		this.keySalt = Arrays.copyOf(salt, salt.length);
	}
	
	public void genKey() throws Exception {
	
		if(null == this.keySalt) {
			throw new Exception("No salt defined! Generate a salt and add it via the setSalt method.");
		}
			
		SecretKeyFactory skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
		PBEKeySpec spec = new PBEKeySpec(this.password.toCharArray(), this.keySalt, iterations, keySize);
		SecretKey sk = skf.generateSecret(spec);
		// The PBKDF2 output is wrapped again as raw bytes tagged "AES", so that Cipher accepts it
		// as an AES key.
		secretKey = new SecretKeySpec(sk.getEncoded(), "AES");
	}
	
	public SecretKey getKey() {
		return secretKey; 
	}
	
	private void generatePassword() {
		SecureRandom random = new SecureRandom();
		// 130 random bits written in base 32 give a password of at most 26 characters (130 / 5).
		this.password = new BigInteger(130, random).toString(32);				
	}
}
