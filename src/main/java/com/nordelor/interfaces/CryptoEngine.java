/*
 * Contract for engines that encrypt and decrypt byte arrays with a key supplied by the caller.
 */
package com.nordelor.interfaces;

import javax.crypto.SecretKey;

public interface CryptoEngine {
	byte[] encrypt(SecretKey k, byte[] target);
	byte[] decrypt(SecretKey k, byte[] target);
}
