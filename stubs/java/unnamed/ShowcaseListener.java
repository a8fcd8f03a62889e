/* Stand-in for the outside tutorial overlay library's listener. */
package unnamed;

public interface ShowcaseListener {
    void onShowcaseShown(Showcase showcase);

    void onShowcaseDismissed(Showcase showcase);

    void onShowcaseStarted(Showcase showcase);
}
