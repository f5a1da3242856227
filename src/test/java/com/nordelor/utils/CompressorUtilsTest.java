/*
 * Checks that compress then decompress gives back empty and highly repetitive input exactly. It
 * also checks that decompress throws DataFormatException for bytes that are not Deflate and for a
 * stream cut in half.
 */
package com.nordelor.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.zip.DataFormatException;

import org.junit.Test;

/**
 * Round trips through compress and decompress, and the streams decompress refuses.
 */
public class CompressorUtilsTest {

	@Test
	public void emptyAndRepetitiveInputComeBackWhole() throws Exception {
		byte[] empty = new byte[0];
		assertArrayEquals(empty, CompressorUtils.decompress(CompressorUtils.compress(empty)));

		// The input is 8,000 bytes of one repeated 8-byte pattern, so it must shrink if
		// compression took place.
		byte[] repetitive = "abcdefgh".repeat(1000).getBytes();
		byte[] compressed = CompressorUtils.compress(repetitive);
		assertTrue(compressed.length < repetitive.length);
		assertArrayEquals(repetitive, CompressorUtils.decompress(compressed));
	}

	@Test(expected = DataFormatException.class)
	public void decompressRefusesBytesThatAreNotDeflate() throws Exception {
		CompressorUtils.decompress("not a deflate stream".getBytes());
	}

	/**
	 * The 5-second timeout turns a loop that never ends on cut-short input into a test failure
	 * instead of a hang.
	 */
	@Test(expected = DataFormatException.class, timeout = 5000)
	public void decompressRefusesAStreamCutShort() throws Exception {
		byte[] compressed = CompressorUtils.compress("some text to cut short".getBytes());
		CompressorUtils.decompress(Arrays.copyOf(compressed, compressed.length / 2));
	}
}
