/*
 * Stores Serializable objects with Java serialization, one file per key, in the cache directory of
 * BaseActivity.context. That context must be set before either method runs.
 */
package com.example.uitll;

import com.example.muttonhaul.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 对象缓存: 每个 key 一个文件, 放在应用的缓存目录
 */
public class ObjectCacheUtil {

	/**
	 * The object kept under key, or null when there is none.
	 */
	public static Serializable readObject(String key) {
		File file = new File(BaseActivity.context.getCacheDir(), key);
		if (!file.exists()) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			try {
				return (Serializable) in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any read failure, such as a file left by a failed write or a changed class, ends as
			// null, just like a missing key.
			return null;
		}
	}

	public static void cache(String key, Serializable object) {
		try {
			// Opening the stream truncates an existing file for this key, so the new object
			// replaces the old one.
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(
					new File(BaseActivity.context.getCacheDir(), key)));
			out.writeObject(object);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
