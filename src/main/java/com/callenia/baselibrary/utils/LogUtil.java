/*
 * Static logging front end: d, i, w, e, print and logLogic drop empty messages and anything logged
 * while switchStatus is off. They then write to the Tencent xlog Log when sReportLog is set, or to
 * android.util.Log otherwise. switchStatus starts from AppUtils.getLog at class load and can be
 * changed later by setSwitchStatus. reportLog ignores the switch and writes at warn level only
 * when ConfigValue.useTencentXLog is set.
 */
package com.callenia.baselibrary.utils;

import android.text.TextUtils;

import com.callenia.baselibrary.bean.ReportLogVideo;
import com.tencent.mars.xlog.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class LogUtil {
	private static boolean sReportLog = false;
	public static int state = -1;
	public static boolean switchStatus = AppUtils.getLog(ZyBaseAgent.getApplication());
	
	public static void setSwitchStatus(boolean switchStatus) {
		LogUtil.switchStatus = switchStatus;
	}
	
	/**
	 * Returns the log switch, not the state field.
	 */
	public static boolean state() {
		return switchStatus;
	}

	public static void d(String tag, String msg) {
		if(switchStatus && !TextUtils.isEmpty(msg)) {
			if (sReportLog) {
				Log.d(tag, msg);
			} else {
				android.util.Log.d(tag, msg);
			}
		}
	}
	public static void i(String tag, String msg) {
		if(switchStatus && !TextUtils.isEmpty(msg)) {
			if (sReportLog) {
				Log.i(tag, msg);
			} else {
				android.util.Log.i(tag, msg);
			}
		}
	}
	public static void w(String tag, String msg) {
		if(switchStatus && !TextUtils.isEmpty(msg)) {
			if (sReportLog) {
				Log.w(tag, msg);
			} else {
				android.util.Log.w(tag, msg);
			}
		}
	}

	public static void e(String tag, String msg) {
		if(switchStatus && !TextUtils.isEmpty(msg)) {
			if (sReportLog) {
				Log.e(tag, msg);
			} else {
				android.util.Log.e(tag, msg);
			}
		}
	}

	//上报日志
	public static void reportLog(String tag, String msg) {
		// Gated on the xlog flag rather than switchStatus, so reports are written even when debug
		// logging is off.
		if (ConfigValue.useTencentXLog && !TextUtils.isEmpty(msg)) {
			Log.w(tag, msg);
		}
	}

	//上报视频通话日志
	public static void reportCallVideo(String tag, int type, String roomID, Long beginTime, Long endTime, String time) {
		String date = SystemUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
		// Type 0 is outgoing; any other value is labelled incoming.
		String typeText = type == 0 ? "视频通话【去电，拨打】" : "视频通话【来电，接听】";
		String json = new ReportLogVideo(typeText, date, roomID, beginTime, endTime, time).toString();
		d(tag, "当前上报的视频日志：" + json);
		reportLog(tag, json);
	}

	/**
	 * 仅用于打印日志,不要做其他处理，因为当日志打印关闭时不会执行这个方法
	 */
	public static void print(String tag, String msg) {
		if(switchStatus && !TextUtils.isEmpty(msg)) {
			if (sReportLog) {
				Log.e(tag,"ZyDomestic_流程 我是print：" + msg);
			} else {
				android.util.Log.e(tag,"ZyDomestic_流程 我是print：" + msg);
			}
		}
	}

	/**
	 * 重要逻辑日志
	 */
	public static void logLogic(String tag, String msg) {
		if(switchStatus && !TextUtils.isEmpty(msg)) {
			if (sReportLog) {
				Log.e(tag,"ZyDomestic_流程：" + msg);
			} else {
				android.util.Log.e(tag,"ZyDomestic_流程：" + msg);
			}
		}
	}

	public static void printLongLog(String TAG, String msg) {
		// For example, a 4500-character message prints as 0-2000, 2000-4000 and 4000-4500; each
		// piece still passes through d and its switch check.
		if (msg.length() > 2000) {     // 按2000字符分段打印
			for (int i = 0; i < msg.length(); i += 2000) {
				int max = Math.min(i + 2000, msg.length());
				LogUtil.d(TAG, msg.substring(i, max));
			}
		} else {
			LogUtil.d(TAG, msg);
		}
	}
	public static void printLuYuJian(String TAG, String msg) {
		LogUtil.d(TAG, msg);
	}

	/**
	 * 格式化JSON字符串，使日志更加清晰
	 */
	public static String formatDataFromJson(String msg){
		try{
			// Only the first character is checked, so JSON with leading whitespace is returned
			// unchanged.
			if (msg.startsWith("{")){
				JSONObject jsonObject = new JSONObject(msg);
				return jsonObject.toString(4);
			}else if(msg.startsWith("[")){
				JSONArray jsonArray = new JSONArray(msg);
				return jsonArray.toString(4);
			}else {
				return msg;
			}
		}catch (Exception e){
			e("ZyDomestic_", "日志格式化异常 == " + e);
			// Invalid JSON falls back to the raw message.
			return msg;
		}
	}
}
