/*
 * Stand-in for the outside library class com.ielpm.pay.common.Results, which no registry serves:
 * only the members that this library's callers use.
 */
package com.ielpm.pay.common;

/**
 * The answer of a pay product service: whether it succeeded, a message and an attachment.
 */
public class Results<T> {
	private boolean success;
	private String msg;
	private T attachment;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getAttachment() {
		return attachment;
	}

	public void setAttachment(T attachment) {
		this.attachment = attachment;
	}
}
