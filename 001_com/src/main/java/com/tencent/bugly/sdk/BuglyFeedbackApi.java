/*
 * Singleton API for apps that build their own feedback UI. It exposes screenshot and temp-file
 * cleanup, log capture, synchronous and asynchronous submission, and shake detection. Every
 * submission ends in UploadHelper.prepare, passing the guid set via setGuid. The asynchronous path
 * runs SubmitTask, an AsyncTask that checks UploadHelper's file lock and takes it, optionally
 * captures logcat and saves extra files, then uploads. It reports the ResultHelper to a
 * SubmitCallback on the main thread. destroy() releases the same utility singletons as the dialog
 * flow and clears the instance.
 */
package com.tencent.bugly.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.tencent.bugly.sdk.helper.ResultHelper;
import com.tencent.bugly.sdk.helper.UploadHelper;
import com.tencent.bugly.sdk.listener.ShakeListener;
import com.tencent.bugly.sdk.utils.FileUtils;
import com.tencent.bugly.sdk.utils.GLSurfaceUtils;
import com.tencent.bugly.sdk.utils.SettingsUtils;
import com.tencent.bugly.sdk.utils.Utils;
import com.tencent.bugly.sdk.utils.ZipUtil;

import java.util.List;
import java.util.Map;

/**
 * 该类是提供给用户组建UI设计的接口，即用户自定义样式和界面的需求
 */
public class BuglyFeedbackApi {

	private static BuglyFeedbackApi api = null;
	private ShakeListener shakeListener = null;
	/**
	 * Passed unchanged to every UploadHelper.prepare call from this class; null until setGuid is
	 * called.
	 */
	private String guid;

	public static BuglyFeedbackApi getInstance() {
		if (api == null) {
			api = new BuglyFeedbackApi();
		}
		return api;
	}

	/**
	 * After this, getInstance() creates a new object, so the guid set earlier is no longer used.
	 */
	public void destroy() {
		FileUtils.getInstance().destroy();
		SettingsUtils.getInstance().destroy();
		Utils.getInstance().destroy();
		ZipUtil.getInstance().destroy();
		GLSurfaceUtils.getInstance().destroy();
		api = null;
	}

	public void createScreenShot(Activity activity) {
		Utils.getInstance().takeScreenShot(activity);
	}

	public void deleteScreenShot(Context context) {
		FileUtils.getInstance().deleteFileByExt(
				FileUtils.getInstance().getStorePath(context),
				".png;.jpg");
	}

	public void deleteTempData(Context context) {
		FileUtils.getInstance().deleteSubFiles(
				FileUtils.getInstance().getStorePath(context));
	}

	/**
	 * Runs on the caller's thread, so the calling thread waits while logs are captured and the
	 * upload is prepared. The ResultHelper returned by prepare is discarded.
	 */
	public void submitData(final Context context, final String description,
			final String account,
			Map<String, String> params) {

		Utils.getInstance().seekLogcat(context);
		new UploadHelper().prepare(context, description, account, params, this.guid);
	}

	/**
	 * onSuccess is called for result code 0 and onFail for any other code, both from onPostExecute
	 * on the main thread.
	 */
	public interface SubmitCallback {
		void onFail(String errMsg);

		void onSuccess(String msg);
	}

	// 在后台线程提交反馈，并在主线程回调结果
	@TargetApi(3)
	private class SubmitTask extends AsyncTask<Void, Void, ResultHelper> {

		private Context context;
		private String description;
		private String account;
		private boolean seekLog;
		private Map<String, String> extraData;
		private List<String> extraFiles;
		private SubmitCallback callback;

		public SubmitTask(Context context, String description, String account,
				boolean seekLog, Map<String, String> params,
				List<String> extraFiles, SubmitCallback callback) {
			this.context = context;
			this.description = description;
			this.account = account;
			this.seekLog = seekLog;
			this.extraData = params;
			this.extraFiles = extraFiles;
			this.callback = callback;
		}

		@Override
		protected ResultHelper doInBackground(Void... params) {
			return submit(params);
		}

		@Override
		protected void onPostExecute(ResultHelper result) {
			deliverResult(result);
		}

		/**
		 * While UploadHelper reports the lock as held, the task returns code 1 with a retry-later
		 * message instead of uploading. Otherwise it takes the lock before touching any files.
		 */
		protected ResultHelper submit(Void... params) {
			ResultHelper result = null;
			if (UploadHelper.getIsFlieLock()) {
				result = new ResultHelper();
				result.setCode(1);
				result.setMsg(new String("上一个反馈的数据还在处理，反馈速度过快，请稍后反馈"));
			} else {
				// 文件锁定
				UploadHelper.setFileLock();
				// Logcat capture and saving of extra files both happen before prepare is called,
				// and each only when requested.
				if (seekLog) {
					Utils.getInstance().seekLogcat(context);
				}

				if (extraFiles != null) {
					Utils.getInstance().saveExtraFile(context, extraFiles);
				}

				result = new UploadHelper().prepare(context, description, account,
						extraData,  guid);

			}
			return result;
		}

		/**
		 * Code 0 goes to onSuccess. Any other code, including the 1 set by the lock check, goes to
		 * onFail.
		 */
		protected void deliverResult(ResultHelper result) {
			super.onPostExecute(result);

			if (result.getCode() == 0) {
				callback.onSuccess(result.getMsg());
			} else {
				callback.onFail(result.getMsg());
			}
		}
	}
	
	/**
	 * All seven overloads only fill in defaults, then delegate to the seven-argument version.
	 * needLog is true when not given, and extra data or files are null when absent.
	 */
	public void submitDataAsync(final Context context, final String description,
			final String account, final SubmitCallback callback) {
		submitDataAsync(context, description, account, true, null, null,
				callback);
	}
	
	public void submitDataAsync(final Context context, final String description,
			final String account, final boolean needLog,
			final SubmitCallback callback) {
		submitDataAsync(context, description, account, needLog, null, null,
				callback);
	}
	
	public void submitDataAsync(final Context context, 
			final String description, final String account,
			final Map<String, String> extraData, final SubmitCallback callback) {
		submitDataAsync(context, description, account, true, extraData, null,
				callback);
	}
	
	public void submitDataAsync(final Context context, 
			final String description, final String account,
			final List<String> extraFiles, final SubmitCallback callback) {
		submitDataAsync(context, description, account, true, null, extraFiles,
				callback);
	}
	public void submitDataAsync(final Context context,
			final String description, final String account,
			final Map<String, String> extraData,
			final List<String> extraFiles, final SubmitCallback callback) {
		submitDataAsync(context, description, account, true, extraData, extraFiles,
				callback);
	}
	public void submitDataAsync(final Context context,
			final String description, final String account,
			boolean needLog,final Map<String, String> extraData,
			final SubmitCallback callback) {
		submitDataAsync(context, description, account, needLog, extraData, null,
				callback);
	}
	public void submitDataAsync(final Context context,
			final String description, final String account,
			boolean needLog, final List<String> extraFiles,
			final SubmitCallback callback) {
		submitDataAsync(context, description, account, needLog, null, extraFiles,
				callback);
	}
	/**
	 * 异步提交反馈，支持带/不带日志、附加数据和附加文件
	 * @param context
	 * @param description 反馈描述
	 * @param account 联系方式
	 * @param needLog 是否需要日志
	 * @param extraData 附加数据
	 * @param extraFiles 附加文件
	 * @param callback 提交结果回调
	 */
	@TargetApi(3) 
	public void submitDataAsync(final Context context,
			final String description, final String account,
			boolean needLog, final Map<String, String> extraData, 
			final List<String> extraFiles, final SubmitCallback callback) {

		// A new task is built for every call, because an AsyncTask instance can be executed only
		// once.
		SubmitTask myTask = new SubmitTask(context, description, account,
				needLog, extraData, extraFiles, callback);
		myTask.execute();
	}

	/**
	 * 日志捕获
	 */
	public String captureLog(Context context) {
		return Utils.getInstance().seekLogcat(context);
	}

	public String captureLog(Context context, String strPid) {
		return Utils.getInstance().seekLogcat(context, strPid);
	}

	/**
	 *  当手机摇一摇时回调handler
	 * @param context
	 * @param handler
	 */
	public void startShake(final Context context, ShakeHandler handler) {
		// A second call stops the earlier listener before replacing it.
		stopShake();
		shakeListener = new ShakeListener(context);
		final ShakeHandler shakeHandler = handler;
		shakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
			@Override
			public void onShake() {
				// Listening is paused while the handler runs and resumed after it returns, so a
				// shake during handling does not fire again. A handler that throws leaves the
				// listener stopped.
				shakeListener.stop();
				if (shakeHandler != null) {
					shakeHandler.handle();
				}

				shakeListener.start();// 需要处理完成后才能重新开始监听摇晃
			}
		});
	}
	/**
	 * Does nothing when startShake has not been called. The reference is kept, so a later
	 * startShake stops this listener again before replacing it.
	 */
	public void stopShake() {
		if (shakeListener != null) {
			shakeListener.stop();
		}
	}
	/**
	 *  摇一摇事件的处理接口，传给 {@link #startShake(Context, ShakeHandler)}
	 */
	interface ShakeHandler{
		void handle();
	}
	
	public String getGuid() {
		return guid;
	}

	/**
	 * SubmitTask reads this field when it runs, not when it is created, so a value set after
	 * submitDataAsync can still reach that upload.
	 */
	public void setGuid(String guid) {
		this.guid = guid;
	}
}
