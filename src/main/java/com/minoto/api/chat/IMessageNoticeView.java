/*
 * An empty interface with no methods; it only marks the types that implement it.
 */
package com.minoto.api.chat;

public interface IMessageNoticeView {
}
