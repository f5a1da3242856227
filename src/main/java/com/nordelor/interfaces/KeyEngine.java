/*
 * Contract for key derivation: set a salt, call genKey, then read the result with getKey.
 */
package com.nordelor.interfaces;

import javax.crypto.SecretKey;

public interface KeyEngine {	
	SecretKey getKey();
	void setSalt(byte[] salt);
	void genKey() throws Exception;
}
