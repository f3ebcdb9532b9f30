// Stand-in for the RongCloud IM SDK: customer-service settings of a conversation.
package io.rong.imlib;

public class CustomServiceConfig {
}
