package com.lantevik.sidebarbrowser;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.io.File;

final class DownloadStartListener implements DownloadListener {
	final BrowserActivity activity;

	DownloadStartListener(BrowserActivity browseractivity) {
		activity = browseractivity;
	}

	/**
	 * Queues the file with DownloadManager into the public Downloads directory. The name comes
	 * from Content-Disposition, otherwise from the URL's last path segment.
	 */
	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
		MimeTypeMap myMime = MimeTypeMap.getSingleton();
		DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri downloadUri = Uri.parse(url);
		String name = downloadUri.getLastPathSegment();
		int startIndex = contentDisposition.toLowerCase().lastIndexOf("filename=");

		// Content-Disposition에 파일명이 있으면 그 값을 사용
		if (startIndex >= 0) {
			// 9 is the length of "filename=". For "attachment; filename=a.pdf" this leaves
			// "a.pdf".
			name = contentDisposition.substring(startIndex + 9);
			int endIndex = name.indexOf(";");
			if (endIndex > 0) {
				name = name.substring(0, endIndex);
			}
			// The quotes of filename="a.pdf" are no part of the name.
			name = name.replace("\"", "");
		}

		// A URL without a path and no name in the header leaves none; one is guessed as the system does.
		if (name == null) {
			name = URLUtil.guessFileName(url, contentDisposition, mimeType);
		}

		name = baseName(name);

		// Without a dot, lastIndexOf gives -1, so the whole lowercased name becomes the extension.
		// "Report.PDF" gives "pdf".
		String fileExt = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
		String type = myMime.getMimeTypeFromExtension(fileExt);
		Request request = new Request(downloadUri);
		request.setTitle(name);
		request.setDescription(url);
		request.setMimeType(type);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);

		File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		// The false return, for example when the directory already exists, is ignored.
		downloadDir.mkdirs();
		downloadManager.enqueue(request);
	}

	// 파일명에서 경로 부분을 제거하고 마지막 이름만 남긴다
	private static String baseName(String name) {
		// Keeps the text after the last / or \, so "x/../c.txt" becomes "c.txt". A bare "." or
		// ".." becomes "_" or "__".
		String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		if (base.equals(".") || base.equals("..")) {
			return base.replace('.', '_');
		}
		return base;
	}
}
