package com.minoto.lib.http;

import java.util.Map;

/**
 * Supplied by the host app: request headers, payload encoding and the API host.
 */
public interface IHttpProvider {

    /**
     * Encodes a payload string the way the backend expects.
     */
    String encode(String result);

    /**
     * Plain request headers.
     */
    Map<String, String> requestHeader();

    /**
     * Headers as actually sent: encoded into one header, or plain when encoding is off.
     */
    Map<String, String> requestEncryptHeader();

    /**
     * Base URL of the API host.
     */
    String getHostBase();
}
