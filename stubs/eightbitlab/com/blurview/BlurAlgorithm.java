// Stand-in for BlurView (eightbitlab.com.blurview), not served here: the blur the view would use. Nothing
// is blurred here.
package eightbitlab.com.blurview;

/**
 * Empty here; the library's interface declares blur and destroy.
 */
public interface BlurAlgorithm {
}
