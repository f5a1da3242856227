/*
 * Runs each command-line program's main with System.out sent to a buffer and checks the lines it
 * prints. Where the printed lines show too little, it also checks the engines directly. output is
 * the only place that changes System.out, and it puts the original back even when main throws.
 */
package com.nordelor.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nordelor.engines.aes256.AES256Engine;
import com.nordelor.engines.aes256.AESKeyEngine;
import com.nordelor.interfaces.CryptoEngine;
import com.nordelor.interfaces.KeyEngine;
import com.nordelor.utils.SaltGenerator;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Starts each program's main and reads what it prints.
 */
public class ProgramsTest {

	private interface Program {
		void run() throws Exception;
	}

	private static String[] output(Program program) throws Exception {
		PrintStream original = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Autoflush sends each println into the buffer before the buffer is read.
		System.setOut(new PrintStream(captured, true));
		try {
			program.run();
		} finally {
			System.setOut(original);
		}
		// Splitting on \R accepts any line break, so the checks do not depend on the platform's
		// separator.
		return captured.toString().split("\\R");
	}

	@Test
	public void encDecPrintsItsStepsAndTheRoundTripGivesTheTextBack() throws Exception {
		String[] lines = output(() -> EncDec.main(new String[] { "hello world", "secret" }));
		assertArrayEquals(new String[] { "Going to use the given password to encrypt text: hello world",
				"Going to encrypt", "Going to decrypt" }, lines);

		// EncDec prints no ciphertext, so the same round trip is repeated here with a fresh
		// 20-byte salt to show the text comes back unchanged.
		KeyEngine ake = new AESKeyEngine("secret");
		ake.setSalt(new SaltGenerator(20).getSalt());
		ake.genKey();
		CryptoEngine aes = new AES256Engine();
		byte[] text = "hello world".getBytes(StandardCharsets.UTF_8);
		assertArrayEquals(text, aes.decrypt(ake.getKey(), aes.encrypt(ake.getKey(), text)));
	}

	@Test
	public void saltGenPrintsBase64OfTheGivenSize() throws Exception {
		String[] lines = output(() -> SaltGen.main(new String[] { "16" }));
		assertEquals(1, lines.length);
		assertEquals(16, Base64.getDecoder().decode(lines[0]).length);
	}

	@Test
	public void testCompressionPrintsTheCompressedSizeAndTheTextBack() throws Exception {
		String[] lines = output(() -> TestCompression.main(new String[] { "some text" }));
		assertEquals("Uncompressed size: 9", lines[0]);
		// The space before "bytes" is optional, so the size matches whether or not it is printed.
		Matcher size = Pattern.compile("A frase: some text tem (\\d+) ?bytes\\.").matcher(lines[1]);
		assertTrue(lines[1], size.matches());
		assertTrue(Integer.parseInt(size.group(1)) > 0);
		// The lines between the size line and the last line are not checked.
		assertEquals("some text", lines[lines.length - 1]);
	}
}
