/*
 * Loads images from URLs into ImageViews without blocking the caller. loadDrawable records which
 * view wants each URL and, if a cached drawable is still alive, hands it to the callback at once.
 * Otherwise it starts a thread that downloads with loadImageFromUrl, caches the result and posts
 * it to a Handler made on the calling thread, which then runs the callback there. The callback
 * always receives the view most recently registered for that URL.
 */
package com.dralevio.ringtong.utils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AsyncImageLoader {

	/**
	 * Holds drawables through soft references, so an entry can still exist after its drawable has
	 * been reclaimed. The loader then checks get() for null and downloads again. Synchronized,
	 * since the download threads fill it while the UI thread reads it.
	 */
	private Map<String, SoftReference<Drawable>> imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
	/**
	 * Written in loadDrawable and read in the Handler, which runs on the thread that created it. A
	 * later call for the same URL replaces the earlier view.
	 */
	private HashMap<String, ImageView> viewCache = new HashMap<String, ImageView>();// 存储url与View

	// 定义图片加载后回调对象
	public interface ImageCallback {

		public void imageLoaded(Drawable imageDrawable, ImageView imageView,
				String imageUrl);
	}

	/**
	 * Returns the drawable after calling the callback when a live cached copy exists; otherwise
	 * returns null and delivers the image later through the callback. It must run on a thread with
	 * a Looper, because new Handler() binds to the current thread's Looper.
	 */
	public Drawable loadDrawable(final String imageUrl,
			final ImageView imageView, final ImageCallback imageCallback) {
		
		viewCache.put(imageUrl, imageView);
		if (imageCache.containsKey(imageUrl)) {
			SoftReference<Drawable> softReference = imageCache.get(imageUrl);
			//判断是否不为空
			Drawable drawable = softReference.get();
			if (drawable != null) {
				
				imageCallback.imageLoaded(drawable, viewCache.get(imageUrl),
						imageUrl);// 设置回调,用于设置图片
				return drawable;
			}
		}
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				
				//获得url
				String url = message.getData().getString("imageUrl");
				imageCallback.imageLoaded((Drawable) message.obj, viewCache
						.get(url), url);// 设置回调,用于设置图片
			}
		};

		
		// Each cache miss starts its own thread, so two calls for the same URL made before the
		// first finishes both download it.
		new Thread() {
			@Override
			public void run() {
				try {
					Drawable drawable = loadImageFromUrl(imageUrl);
					// A null drawable is cached as well; later calls then find get() null and
					// download again.
					imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));// 添加到cache
					Message message = handler.obtainMessage(0, drawable);
					Bundle data = new Bundle();
					// The URL travels in the message data so the handler can look up the view
					// registered for it.
					data.putString("imageUrl", imageUrl);
					message.setData(data);
					handler.sendMessage(message);// 发出消息
				} catch (Exception e) {
					// Any failure in the thread is printed and no message is sent, so the callback
					// never runs for that call.
					e.printStackTrace();
				}
			}

		}.start();
		return null;
	}

	/**
	 * Opens the URL's content as a stream and decodes it. A malformed URL or I/O error is logged,
	 * and decoding goes on with a null stream. The stream is closed after decoding when it was
	 * opened.
	 */
	public static Drawable loadImageFromUrl(String url) {
		InputStream i = null;
		try {
			URL m = new URL(url);
			i = (InputStream) m.getContent();

		} catch (MalformedURLException e1) {
			Log.d("music:", "url:" + url);
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Drawable d = Drawable.createFromStream(i, "src");
		if (i != null) {
			try {
				i.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return d;
	}
}
