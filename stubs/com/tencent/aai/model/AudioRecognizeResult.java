// Stand-in for Tencent Cloud real-time ASR (com.tencent.aai), not served here: a recognized piece of text.
package com.tencent.aai.model;

public class AudioRecognizeResult {
    private final String text;

    public AudioRecognizeResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
