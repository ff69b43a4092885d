/*
 * Keeps a small on-disk cache of byte payloads in a folder under the app's files directory, ".um"
 * by default. a(byte[]) writes each payload to a millisecond-stamped file and trims the filtered
 * set to the newest ten. a(w) hands each filtered file to a processor. a() reports whether the
 * folder holds any entry, filtered or not.
 */
package com.umeng.a;

import android.content.Context;

import c.a.gk;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Locale;

public class u_2 {

	private final int a = 10;
	private File b;
	private FilenameFilter c_3 = new v(this);

	public u_2(Context context) {
		this(context, ".um");
	}

	public u_2(Context context, String dir) {
		b = new File(context.getFilesDir(), dir);
		if (!b.exists() || !b.isDirectory()) {
			b.mkdir();
		}
	}

	public void a(w processor) {
		File[] files = b.listFiles(c_3);
		if (files == null || files.length <= 0) {
			return;
		}

		processor.a(b);
		for (int i = 0, n = files.length; i < n; i++) {
			try {
				// A false return keeps the file for a later pass, while true or a thrown error
				// deletes it.
				if (!processor.b(files[i])) {
					continue;
				}
			} catch (Throwable t) {
				files[i].delete();
				continue;
			}

			files[i].delete();
		}
		processor.c(b);
	}

	public void a(byte[] data) {
		if (data == null || data.length == 0) {
			return;
		}

		String fileName = String.format(Locale.US, "um_cache_%d.env",
				System.currentTimeMillis());
		File file = new File(b, fileName);
		try {
			gk.a(file, data);
		} catch (Exception e) {
		}

		// 删除多余文件
		File[] files = b.listFiles(c_3);
		if (files == null || files.length < a) {
			return;
		}
		// For files named by this method, sorting by path puts the oldest stamp first. With 12
		// files, size is 2, so the two oldest are deleted.
		Arrays.sort(files);
		int size = files.length - a;
		for (int i = 0; i < size; i++) {
			files[i].delete();
		}
	}

	public boolean a() {
		File[] files = b.listFiles();
		if (files == null || files.length <= 0) {
			return false;
		}
		return true;
	}
}
