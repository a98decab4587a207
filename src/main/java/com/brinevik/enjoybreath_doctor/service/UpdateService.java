/*
 * Downloads an APK through the system DownloadManager to a new file named after the current time
 * in an "autoupdate" folder, then waits for the download-complete broadcast. When that broadcast
 * arrives, the file is opened in the package installer only if it exists and its package name and
 * signing certificates match this app, and then the service stops itself. The target path and name
 * sit in static fields rewritten on each start command, so startDownload and installApp resolve
 * the same file. startServiceWithIntent is the entry point that supplies the "apkUrl" extra.
 */
package com.brinevik.enjoybreath_doctor.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;

import com.brinevik.enjoybreath_doctor.utils.SDCardUtils;

import java.io.File;
import java.util.Arrays;

public class UpdateService extends Service {

	private static String file_Path = "";
	private static String file_Name = "";
	private BroadcastReceiver receiver;
	private DownloadManager dm;
	private File appFile;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// apk存储地址及文件名
		if (SDCardUtils.isSDCardEnable()) {
			file_Path = SDCardUtils.getSDCardPath() + "/" + "autoupdate" + "/";
			// Example: if currentTimeMillis returns 123, the file is named "123update.apk".
			file_Name = System.currentTimeMillis() + "update.apk";
		} else {
			file_Path = SDCardUtils.getRootDirectoryPath() + "/" + "autoupdate"
					+ "/";
			file_Name = System.currentTimeMillis() + "update.apk";
		}
		// The receiver is registered once per service instance, so repeated start commands do not
		// add duplicate receivers.
		if (receiver == null) {
			receiver = new DownloadCompleteReceiver();
			registerReceiver(receiver, new IntentFilter(
					DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		}
		// 开始下载
		startDownload(intent.getExtras().getString("apkUrl"));
		// 被系统结束后带着原来的Intent重启，重新下载
		return START_REDELIVER_INTENT;
	}

	// 检测下载完毕广播的自定义BroadcastReceiver
	class DownloadCompleteReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			// The service stops after this receiver gets any broadcast, whether or not installApp
			// opened the installer.
			if (intent.getAction().equals(
					DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {

				installApp();
			}
			// 结束服务
			UpdateService.this.stopSelf();
		}
	}

	private void installApp() {
		// 安装下载好的apk
		File appFile = new File(file_Path + file_Name);
		if (appFile.exists() && isSignedLikeThisApp(appFile)) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(appFile),
					"application/vnd.android.package-archive");
			startActivity(intent);
		}
	}

	// 校验apk的包名和签名与当前应用一致
	private boolean isSignedLikeThisApp(File apk) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(),
				PackageManager.GET_SIGNATURES);
		// A null result means the archive could not be parsed; a differing package name rejects
		// the file before signatures are compared.
		if (archive == null || archive.signatures == null
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals needs the same certificates in the same order; a failed lookup of this
			// app counts as a mismatch.
			return own.signatures != null
					&& Arrays.equals(own.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	// 用DownloadManager下载apk
	private void startDownload(String url) {

		dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(url));
		// 允许wifi和移动网络下载
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
				| DownloadManager.Request.NETWORK_MOBILE);
		// 下载通知的标题和描述
		request.setTitle("怡呼吸");
		request.setDescription("应用下载");

		appFile = new File(file_Path + file_Name);
		// appFile is built from the same static path and name that installApp later reads.
		request.setDestinationUri(Uri.fromFile(appFile));
		// enqueue
		dm.enqueue(request);
	}
	
	public static void startServiceWithIntent(Context context,String apkUrl) {
		Intent intent = new Intent(context, UpdateService.class);
		intent.putExtra("apkUrl", apkUrl);
		context.startService(intent);
	}
}
