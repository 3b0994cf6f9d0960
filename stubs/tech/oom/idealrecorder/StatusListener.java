// Stand-in for IdealRecorder (tech.oom.idealrecorder), not served here: recording callbacks, all
// delivered on the main thread; override the ones you need.
package tech.oom.idealrecorder;

public class StatusListener {
    public void onStartRecording() {
    }

    public void onStopRecording() {
    }

    /** 录音结束后整段 PCM 数据 */
    public void onRecordedAllData(byte[] arr) {
    }

    public void onFileSaveSuccess(String fileUri) {
    }

    public void onFileSaveFailed(String error) {
    }

    public void onRecordError(int code, String errorMsg) {
    }
}
