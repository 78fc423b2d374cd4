package com.dorvitia.tool;

/**
 * The type of DialogPay.instance; nothing more is asked of it.
 */
public class WinPay {
}
