// Stand-in for Tencent Cloud real-time ASR (com.tencent.aai), not served here: an error reported by the cloud.
package com.tencent.aai.exception;

public class ServerException extends Exception {
    public ServerException(String message) {
        super(message);
    }
}
