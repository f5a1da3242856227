/*
 * Encrypts and decrypts byte arrays with AES in CBC mode and PKCS5 padding, using a key from the
 * caller. encrypt lets the cipher pick the IV and puts it before the ciphertext. decrypt expects
 * that same layout and splits off the first 16 bytes as the IV. Neither method throws: failures
 * are printed, after which encrypt returns an empty array and decrypt returns null.
 */
package com.nordelor.engines.aes256;

import com.nordelor.interfaces.CryptoEngine;

import java.nio.ByteBuffer;
import java.security.AlgorithmParameters;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class AES256Engine implements CryptoEngine {

	public byte[] encrypt(SecretKey k, byte[] target) {
		
		// This empty array is what comes back when the key is null or any step fails.
		ByteBuffer bb = ByteBuffer.allocate(0);
	
		if(null == k) {
			System.out.println("K is null");
			return bb.array();
		}
		
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, k);
			AlgorithmParameters params = cipher.getParameters();

			// No IV is passed to init, so the provider generates one. It has to be read here so
			// that decrypt can use it again.
			byte[] ivBytes = params.getParameterSpec(IvParameterSpec.class).getIV();
			byte[] eb = cipher.doFinal(target);
			
			// Output layout: IV followed by the ciphertext
			bb = ByteBuffer.allocate(ivBytes.length + eb.length);
			bb.put(ivBytes);
			bb.put(eb);						
		} catch (Exception e) {
			System.out.println("Problems encrypting.");
			System.out.println(e.toString());
		}
		
		return bb.array();
	}

	public byte[] decrypt(SecretKey k, byte[] target) {
		
		byte[] result = null;
		
		try {			
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// The first 16 bytes hold the IV, the rest is the ciphertext
			byte[] iv = new byte[16];
			// If the input is shorter than 16 bytes, this size is negative. The exception is
			// caught and null is returned.
			byte[] encText = new byte[target.length - 16];
						
			System.arraycopy(target, 0, iv, 0, iv.length);
			System.arraycopy(target, 16, encText, 0, encText.length);
			
			
			cipher.init(Cipher.DECRYPT_MODE, k, new IvParameterSpec(iv));		
						
			result = cipher.doFinal(encText);
		} catch(Exception e) {
			System.out.println("Problems decrypting the text");
			System.out.println(e.toString());
		}

		return result;
	}

}
