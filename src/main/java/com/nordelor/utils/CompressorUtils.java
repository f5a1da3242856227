/*
 * Turns a byte array into a zlib-wrapped Deflate stream and back again. Each call uses its own
 * Deflater or Inflater and ends it before returning, so no state is shared between calls.
 */
package com.nordelor.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Compresses bytes with Deflate and inflates them back.
 */
public class CompressorUtils {

	public static byte[] compress(byte[] data) throws IOException {
		Deflater deflater = new Deflater();
		deflater.setInput(data);
		// Calling finish() marks all the input as given, so deflate keeps producing output until
		// finished() is true.
		deflater.finish();

		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
		byte[] buffer = new byte[1024];
		while(!deflater.finished()) {
			// Only the count that deflate returns is written, and it may be less than 1024.
			out.write(buffer, 0, deflater.deflate(buffer));
		}
		deflater.end();
		out.close();

		return out.toByteArray();
	}

	public static byte[] decompress(byte[] data) throws IOException, DataFormatException {
		Inflater inflater = new Inflater();
		inflater.setInput(data);

		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
		byte[] buffer = new byte[1024];
		try {
			while(!inflater.finished()) {
				// Without the check below, a stream cut short makes inflate return 0 with
				// finished() false on every pass, and the loop never ends. Bytes that are not
				// Deflate make inflate throw DataFormatException itself.
				int count = inflater.inflate(buffer);
				// No output and no input left: the stream is cut short.
				if(0 == count && !inflater.finished() && (inflater.needsInput() || inflater.needsDictionary())) {
					throw new DataFormatException("Incomplete Deflate stream");
				}
				out.write(buffer, 0, count);
			}
		} finally {
			// Ending the inflater in finally frees it even when inflate or the cut-short check
			// throws.
			inflater.end();
		}
		out.close();

		return out.toByteArray();
	}
}
