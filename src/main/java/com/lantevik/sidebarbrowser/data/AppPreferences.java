/*
 * Holds the app's settings. One shared instance wraps a private SharedPreferences file and reads
 * or writes a few flags and counters through it, and a static helper decodes bitmaps from the
 * app's assets. getInstance must be called before any instance method. It opens the preferences
 * through the application context on its first call, so that context must already exist. The first
 * call creates the instance without locking.
 */
package com.lantevik.sidebarbrowser.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lantevik.sidebarbrowser.SidebarBrowserApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * アプリの設定値を取得/設定する
 */
public final class AppPreferences {
	private static String PREFS_NAME = "sidebar_preference";

	/** 初回起動かどうかのフラグ(value:boolean) */
	public static String FIRST_LOADING_KEY = "is_first_loading";
	public static String LAST_URL_KEY = "last_url";

	/** 電源ONにより自動起動かどうかのフラグ */
	public static String POWER_ON_RESTART_KEY = "power_on_restart";
	public static String LOAD_COUNT_KEY = "phone_browser_load_count";
	public static String FIRST_GET_DONE_KEY = "phone_browser_first_get_done";
	public static String FULL_SCREEN_KEY = "full_screen_on";

	private static AppPreferences instance = null;
	public SharedPreferences prefs = null;

	private AppPreferences() {
	}

	public static AppPreferences getInstance() {
		if (instance == null) {
			instance = new AppPreferences();
			// prefs is set right after construction, so every caller of getInstance gets a usable
			// object even though the constructor leaves it null.
			instance.prefs = SidebarBrowserApplication.getContext()
					.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
		return instance;
	}

	/**
	 * 初回起動終了状態にする
	 */
	public void markFirstLoadingDone() {
		// commit writes synchronously and blocks until the value is stored, so the flag reads
		// false as soon as this returns.
		prefs.edit().putBoolean(FIRST_LOADING_KEY, false).commit();
	}

	/**
	 * 電源ONにより自動起動かどうか
	 */
	public boolean isPowerOnRestart() {
		return prefs.getBoolean(POWER_ON_RESTART_KEY, false);
	}

	public int getLoadCount() {
		// Defaults to 1 when no count has been stored yet, so a fresh install reports one load
		// rather than zero.
		return prefs.getInt(AppPreferences.LOAD_COUNT_KEY, 1);
	}

	/**
	 * assetからBitmapを取得する
	 */
	public static Bitmap loadAssetBitmap(Context context, String filename) {
		AssetManager assets = context.getAssets();
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			is = assets.open(filename);
			// Returns null if the stream is not a decodable image. Callers must handle null both
			// from this and from a failed open.
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			bitmap = null;
		}

		return bitmap;
	}

	/**
	 * 全画面表示かどうか
	 */
	public boolean isFullScreenOn() {
		return prefs.getBoolean(AppPreferences.FULL_SCREEN_KEY, false);
	}
}
