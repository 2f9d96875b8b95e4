package com.tencent.mobwin.core;

/**
 * 内部异常
 * 
 * @ClassName:MilerioException
 */
public class MilerioException extends Exception {
}
