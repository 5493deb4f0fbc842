/*
 * Reads a text file from the app's assets into one string using the platform's default charset. On
 * an IOException the stack trace is printed and whatever was read so far, possibly nothing, is
 * returned. The reader is closed in finally.
 */
package com.android.library.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetsUtils {
	/**
	 * 读取assets下的文本文件 建议传二级路径，assets/file
	 * @param context
	 * @param fileName
	 * @return
	 */
	public String getFileContent(Context context, String fileName) {
		StringBuilder sb = new StringBuilder();
		BufferedReader br = null;
		try {
			AssetManager assetMgr = context.getAssets();
			br = new BufferedReader(new InputStreamReader(assetMgr.open(fileName)));
			String line;
			while((line = br.readLine()) != null) {
				// readLine strips line breaks and none are added back, so "a\nb" comes back as
				// "ab".
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}
}
