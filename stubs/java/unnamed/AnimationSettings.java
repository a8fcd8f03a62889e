/* Stand-in for the outside tutorial overlay library's animation switch. */
package unnamed;

import android.animation.ValueAnimator;

public class AnimationSettings {
    /** Whether the system's animations are on: its animator duration scale is not 0. */
    public boolean isEnabled() {
        return ValueAnimator.areAnimatorsEnabled();
    }
}
