package com.android.app;

import android.app.Application;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BApplication extends Application {

	public native boolean replace(Context ctx);
	public native boolean prepare(Context ctx, String name);

	static {
		System.loadLibrary("fasten");
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs in attachBaseContext, so prepare gets the base context before onCreate, where
		// replace follows.
		prepare(base, "com.ss1.game.AbcApplication");
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		replace(this);
	}

	/**
	 * Returns 0 on success and 1 on any failure. Both streams are closed either way.
	 */
	public static int write(InputStream is, OutputStream os) {
		int ret = 1;
		try {
			byte[] buffer = readBytes(is);
			is.close();
			os.write(buffer);
			os.flush();
			os.close();
			ret = 0;
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			closeQuietly(is);
			closeQuietly(os);
		}
		return ret;
	}

	/**
	 * Returns 0 when reading or parsing fails, so a failure looks the same as a stored 0.
	 */
	public static int readInt(InputStream is) {
		int ret = 0;
		try {
			byte[] buffer = readBytes(is);
			is.close();
			String txt = new String(buffer);
			ret = Integer.parseInt(txt);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			closeQuietly(is);
		}
		return ret;
	}

	private static void closeQuietly(Closeable c) {
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}

	private static byte[] readBytes(InputStream in) throws IOException {
		final byte[] buffer = new byte[8192];
		final ByteArrayOutputStream out = new ByteArrayOutputStream(2048);
		while (true) {
			final int count = in.read(buffer, 0, buffer.length);
			if (count == -1)
				break;
			out.write(buffer, 0, count);
		}
		return out.toByteArray();
	}

}
