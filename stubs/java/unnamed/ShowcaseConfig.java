/* Stand-in for the outside tutorial overlay library's look: colours and text sizes in pixels. */
package unnamed;

public class ShowcaseConfig {
    int backgroundColor;
    int highlightColor;
    int titleColor;
    int textColor;
    float titleSize;
    float textSize;
}
