// Stand-in for BlurView (eightbitlab.com.blurview), not served here: the RenderEffect blur (Android 12+).
package eightbitlab.com.blurview;

/**
 * Empty here, unlike the library's class, which implements the blur methods.
 */
public class RenderEffectBlur implements BlurAlgorithm {
}
