/*
 * Checks, through the public calls of AES256Engine and AESKeyEngine, how encrypt lays out its
 * output and what each engine returns on failure. It also checks that a derived key is a 32-byte
 * AES key fixed by the password and salt alone. Keys come from the key helper with the same
 * 20-byte salt unless a test sets another.
 */
package com.nordelor.engines.aes256;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.crypto.SecretKey;

import org.junit.Test;

/**
 * The rules of AES256Engine and AESKeyEngine that EncDec rests on.
 */
public class AESEnginesTest {

	private static final byte[] SALT = "0123456789abcdefghij".getBytes();

	/**
	 * genKey must run before getKey, and genKeyWithoutSaltThrows shows that a salt must be set
	 * first.
	 */
	private static SecretKey key(String password, byte[] salt) throws Exception {
		AESKeyEngine ake = new AESKeyEngine(password, salt);
		ake.genKey();
		return ake.getKey();
	}

	@Test
	public void encryptGivesTheIvThenTheCiphertextAndANewIvEachCall() throws Exception {
		AES256Engine aes = new AES256Engine();
		SecretKey k = key("secret", SALT);
		byte[] text = "sixteen byte txt".getBytes();
		byte[] first = aes.encrypt(k, text);
		// 16 bytes of IV, then 32 bytes of ciphertext: a full block of text gets a block of padding.
		assertEquals(48, first.length);
		// Comparing only the first 16 bytes of two encryptions of the same text shows that each
		// call uses a different IV.
		assertFalse(Arrays.equals(Arrays.copyOf(first, 16), Arrays.copyOf(aes.encrypt(k, text), 16)));
	}

	@Test
	public void decryptAndEncryptFailures() throws Exception {
		AES256Engine aes = new AES256Engine();
		byte[] enc = aes.encrypt(key("secret", SALT), "hello world".getBytes());
		// Failures come back as null from decrypt, or as an empty array from encrypt given a null
		// key, not as exceptions.
		assertNull(aes.decrypt(key("other", SALT), enc));
		assertNull(aes.decrypt(key("secret", SALT), new byte[15]));
		assertEquals(0, aes.encrypt(null, "hello world".getBytes()).length);
	}

	@Test(expected = Exception.class)
	public void genKeyWithoutSaltThrows() throws Exception {
		new AESKeyEngine("secret").genKey();
	}

	@Test
	public void keyDependsOnPasswordAndSaltAlone() throws Exception {
		SecretKey k = key("secret", SALT);
		assertEquals(32, k.getEncoded().length);
		assertEquals("AES", k.getAlgorithm());
		assertArrayEquals(k.getEncoded(), key("secret", SALT).getEncoded());
		assertFalse(Arrays.equals(k.getEncoded(), key("secret", "another salt".getBytes()).getEncoded()));

		// The salt is changed after setSalt, yet the key still matches the one from the unchanged
		// salt, so the engine keeps its own copy.
		byte[] salt = SALT.clone();
		AESKeyEngine ake = new AESKeyEngine("secret");
		ake.setSalt(salt);
		salt[0]++;
		ake.genKey();
		assertArrayEquals(k.getEncoded(), ake.getKey().getEncoded());
	}

	@Test
	public void generatedPasswordIsBase32OfAtMost26CharactersAndGivesAKey() throws Exception {
		AESKeyEngine ake = new AESKeyEngine(SALT);
		// The digits 0 to 9 and the letters a to v make the 32 symbols. The password is the
		// failure message if the match fails.
		assertTrue(ake.getPassword(), ake.getPassword().matches("[0-9a-v]{1,26}"));
		ake.genKey();
		assertEquals(32, ake.getKey().getEncoded().length);
	}
}
