/*
 * Sends a form-encoded POST to the banner address held in GlobalData and wraps the decoded reply
 * text in a SocketReceiveArgument. Parameters are URL-encoded with the caller's charset and joined
 * with '&' to form the body. The reply is read in full before it is decoded with that same
 * charset. I/O failures are printed and swallowed, so the caller still gets an argument, with a
 * null result.
 */
package com.sylatro.chinesename.utils;

import com.sylatro.chinesename.common.GlobalData;
import com.sylatro.chinesename.model.SocketReceiveArgument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Http请求
 */
public class HttpUtils {

	/**
	 * Posts the parameters as a form to the banner address and returns the answer's text; a failed
	 * request returns an argument with no text.
	 */
	public static SocketReceiveArgument sendPostMessage(Map<String, String> params, String encode) {
		SocketReceiveArgument argument = new SocketReceiveArgument();
		StringBuilder body = new StringBuilder();
		try {
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					// The '&' goes before every pair but the first, so {a=1, b=2} gives "a=1&b=2";
					// null params send an empty body.
					if (body.length() > 0)
						body.append("&");
					body.append(URLEncoder.encode(entry.getKey(), encode)).append("=")
							.append(URLEncoder.encode(entry.getValue(), encode));
				}
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(GlobalData.getYsdBannerGetUrl())
					.openConnection();
			// Each wait is capped at five seconds; a timeout is an IOException and leaves the
			// result null.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes(encode));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int count;
			while ((count = in.read(buffer)) > 0) {
				answer.write(buffer, 0, count);
			}
			in.close();
			// Decoding only after the whole stream is read keeps a multi-byte character that is
			// split across two 1024-byte reads intact.
			argument.setResult(answer.toString(encode));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return argument;
	}
}
