package com.minoto.biz.message.bean;

/**
 * Response of the block and unblock endpoints; no caller reads its content.
 */
public class BlockResponse {
}
