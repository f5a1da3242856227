/*
 * Compresses the bytes of the single argument with CompressorUtils and prints the sizes before and
 * after. It then decompresses them and prints the text again.
 */
package com.nordelor.test;

import com.nordelor.utils.CompressorUtils;

import java.io.IOException;
import java.util.zip.DataFormatException;

public class TestCompression {

	public static void main(String[] args) throws IOException, DataFormatException {
	
		if(1 != args.length) {
			System.out.println("Plase insert a string to be compressed");
			System.exit(-1);
		}
		
		// getBytes here and new String below both use the platform default charset, so the two
		// conversions agree.
		System.out.println("Uncompressed size: " + args[0].getBytes().length);
		
		byte[] compressed = CompressorUtils.compress(args[0].getBytes());
		System.out.println("A frase: " + args[0] + " tem " + compressed.length + "bytes.");
		
		byte[] uncompressed = CompressorUtils.decompress(compressed);
		System.out.println(new String(uncompressed));
	}
}
