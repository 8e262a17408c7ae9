/*
 * Looks an url up in the memory map first. Otherwise, a single background thread reads it from a
 * disk file named after the url's hash code, downloading it there first if needed, then decodes it
 * and stores it in the map. The result is posted to the UI thread and shown only if the image
 * view's tag still equals the url. With one worker thread, loads run one at a time in the order
 * they were requested.
 */
package com.galdaria.jj.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures by url in the background, keeps each under the given folder of the app's cache
 * and in memory, and shows it in an image view that is still waiting for that url (its tag).
 */
public class ImageLoader {
	private final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private final File cacheDir;
	private ExecutorService worker = Executors.newSingleThreadExecutor();

	public ImageLoader(Context context, String folder) {
		cacheDir = new File(context.getCacheDir(), folder);
		cacheDir.mkdirs();
	}

	/**
	 * The view's tag must be the url it waits for; a view rebound to another url meanwhile is left
	 * alone. The progress bar, when given, is hidden once the picture shows.
	 */
	public void DisplayImage(final String url, final Activity activity, final ImageView imageView,
			final ProgressBar progressBar) {
		Bitmap cached;
		synchronized (cache) {
			cached = cache.get(url);
		}
		// A memory hit is shown straight away on the calling thread, so that thread must be the UI
		// thread.
		if (cached != null) {
			show(url, cached, imageView, progressBar);
			return;
		}
		worker.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = getBitmap(url);
				// A failed load leaves the view and its progress bar as they were.
				if (bitmap == null) {
					return;
				}
				synchronized (cache) {
					cache.put(url, bitmap);
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						show(url, bitmap, imageView, progressBar);
					}
				});
			}
		});
	}

	private void show(String url, Bitmap bitmap, ImageView imageView, ProgressBar progressBar) {
		if (url.equals(imageView.getTag())) {
			imageView.setImageBitmap(bitmap);
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
		}
	}

	private Bitmap getBitmap(String url) {
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		try {
			if (!file.exists()) {
				InputStream in = new URL(url).openStream();
				FileSystemManager.copy(in, new FileOutputStream(file));
				in.close();
			}
			return BitmapFactory.decodeFile(file.getPath());
		} catch (Exception e) {
			// Any failure, including a half-written download, deletes the file so that the next
			// request goes to the network again.
			file.delete();
			return null;
		}
	}

	/**
	 * Stops loading and forgets the pictures kept in memory.
	 */
	public void cleanUp() {
		worker.shutdownNow();
		// A fresh executor keeps the loader usable after cleanUp. Tasks already running are
		// interrupted, not awaited.
		worker = Executors.newSingleThreadExecutor();
		synchronized (cache) {
			cache.clear();
		}
	}
}
