package com.yg.xmxx;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;

/**
 * 
 * Log 通过设置 {@link #setLogLevel(int)} 方法设置 Log 输出级别越低，输出的越多 可选的日志级别有
 * {@link #VERBOSE} => {@link #DEBUG} => {@link #INFO} => {@link #WARN} =>
 * {@link #ERROR} => {@link #ASSERT}
 * 
 */
public class PPLog {

	public static final int VERBOSE = 2;
	public static final int DEBUG = 3;
	public static final int INFO = 4;
	public static final int WARN = 5;
	public static final int ERROR = 6;
	public static final int ASSERT = 7;

	public static int mLogLevel = 1;
	public static String log_tag = "epay_log";

	public static void setShowLog(boolean bool) {
	}

	/**
	 * 通过此方法设置输出级别（越低输出越多）
	 * 
	 * @param level
	 *            可以是 {@link #VERBOSE} => {@link #DEBUG} => {@link #INFO} =>
	 *            {@link #WARN} => {@link #ERROR} => {@link #ASSERT}
	 */
	public static void setLogLevel(int level) {
		mLogLevel = level;
	}

	/**
	 * 
	 * @param tag
	 *            标记
	 * @param msg
	 *            信息
	 * @return 写入的字节长度
	 */
	public static int v(String tag, String msg) {
		return mLogLevel <= VERBOSE ? Log.v(log_tag, msg) : 0;
	}

	/**
	 * 
	 * @param tag
	 *            标记
	 * @param msg
	 *            信息
	 * @return 写入的字节长度
	 */
	public static int d(String tag, String msg) {
		return mLogLevel <= DEBUG ? Log.d(log_tag, msg) : 0;
	}

	/**
	 * 
	 * @param tag
	 *            标记
	 * @param msg
	 *            信息
	 * @return 写入的字节长度
	 */
	public static int d(String tag, String msg, Throwable tr) {
		return mLogLevel <= DEBUG ? Log.d(log_tag, msg, tr) : 0;
	}

	/**
	 * 
	 * @param tag
	 *            标记
	 * @param msg
	 *            信息
	 * @return 写入的字节长度
	 */
	public static int i(String tag, String msg) {
		return mLogLevel <= INFO ? Log.i(log_tag, msg) : 0;
	}

	/**
	 * 
	 * @param tag
	 *            标记
	 * @param msg
	 *            信息
	 * @return 写入的字节长度
	 */
	public static int w(String tag, String msg) {
		return mLogLevel <= WARN ? Log.w(log_tag, msg) : 0;
	}

	/**
	 * 
	 * @param tag
	 *            标记
	 * @param msg
	 *            信息
	 * @return 写入的字节长度
	 */
	public static int e(String tag, String msg) {
		return mLogLevel <= ERROR ? Log.e(tag, msg) : 0;
	}

	public static int e(String msg) {
		return mLogLevel <= ERROR ? e("popstar", msg) : 0;
	}

	/**
	 * 保存LOG 到文件
	 * 
	 * @param content
	 * @param savePath
	 * @param append
	 */
	public static void saveLog(final String content, String savePath,
			boolean append) {
		try (FileWriter fWriter = new FileWriter(savePath, append)) { // 打开文件; closed on every path
			fWriter.write(content);
			fWriter.flush();
		} catch (IOException e) {
		}
	}

	public static void saveFile(final String content, String savePath,
			boolean append) {
		try (FileWriter fWriter = new FileWriter(savePath, append)) { // 打开文件; closed on every path
			fWriter.write(content);
			fWriter.flush();
		} catch (IOException e) {
		}
	}

	
	public static void showSaveLog(String key,String content){
		PPLog.e(key, content);
	}
	
}
