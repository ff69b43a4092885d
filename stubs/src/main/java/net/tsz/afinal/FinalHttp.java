/*
 * Replacement of the afinal HTTP client (the library is not served): real HTTP on a background
 * thread, each answer handed to its callback on the main thread: get, post (a form, or no body),
 * delete and download.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FinalHttp {

	private static final ExecutorService POOL = Executors.newCachedThreadPool();

	private final Handler main = new Handler(Looper.getMainLooper());

	public void get(String url, AjaxCallBack<String> callBack) {
		send("GET", url, null, callBack);
	}

	public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		send("POST", url, params, callBack);
	}

	public void post(String url, AjaxCallBack<String> callBack) {
		send("POST", url, null, callBack);
	}

	public void delete(String url, AjaxCallBack<String> callBack) {
		send("DELETE", url, null, callBack);
	}

	/** Saves url's body into target, reporting progress; the file goes to onSuccess. */
	public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
		callBack.onStart();
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = open("GET", url);
					final int status = conn.getResponseCode();
					if (status / 100 != 2) {
						fail(callBack, null, status, read(conn.getErrorStream()));
						return;
					}
					final long total = conn.getContentLengthLong();
					File file = new File(target);
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buf = new byte[8192];
					long done = 0;
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
						done += n;
						final long current = done;
						main.post(new Runnable() {
							@Override
							public void run() {
								callBack.onLoading(total, current);
							}
						});
					}
					out.close();
					in.close();
					final File result = file;
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(result);
						}
					});
				} catch (IOException e) {
					fail(callBack, e, 0, e.getMessage());
				}
			}
		});
	}

	private void send(final String method, final String url, final AjaxParams params,
			final AjaxCallBack<String> callBack) {
		callBack.onStart();
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = open(method, url);
					if (params != null) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(params.toForm().getBytes("UTF-8"));
						out.close();
					}
					final int status = conn.getResponseCode();
					if (status / 100 == 2) {
						final String body = read(conn.getInputStream());
						main.post(new Runnable() {
							@Override
							public void run() {
								callBack.onSuccess(body);
							}
						});
					} else {
						fail(callBack, null, status, read(conn.getErrorStream()));
					}
				} catch (IOException e) {
					fail(callBack, e, 0, e.getMessage());
				}
			}
		});
	}

	private HttpURLConnection open(String method, String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
		conn.setRequestMethod(method);
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		return conn;
	}

	private <T> void fail(final AjaxCallBack<T> callBack, final Throwable t, final int status, final String msg) {
		main.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(t == null ? new IOException("HTTP " + status) : t, status, msg);
			}
		});
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
