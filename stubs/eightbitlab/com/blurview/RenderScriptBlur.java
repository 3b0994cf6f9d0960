// Stand-in for BlurView (eightbitlab.com.blurview), not served here: the RenderScript blur (before Android 12).
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {
    /**
     * Ignores the context, which the library's class uses to create its RenderScript.
     */
    public RenderScriptBlur(Context context) {
    }
}
