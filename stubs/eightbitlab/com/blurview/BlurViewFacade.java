// Stand-in for BlurView (eightbitlab.com.blurview), not served here: the settings returned by setupWith.
package eightbitlab.com.blurview;

/**
 * Only setBlurRadius here; the library's facade also has setOverlayColor and other setters.
 */
public interface BlurViewFacade {
    BlurViewFacade setBlurRadius(float radius);
}
