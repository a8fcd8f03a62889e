/* Stand-in for the outside tutorial overlay library's default look, read from resources. */
package unnamed;

import android.content.res.Resources;

import com.privitix.photoframes.R;

public class DefaultShowcaseConfig extends ShowcaseConfig {
    public DefaultShowcaseConfig(Resources resources) {
        backgroundColor = resources.getColor(R.color.showcase_background);
        highlightColor = resources.getColor(R.color.showcase_highlight);
        titleColor = resources.getColor(R.color.showcase_title);
        textColor = resources.getColor(R.color.showcase_text);
        titleSize = resources.getDimension(R.dimen.showcase_title_size);
        textSize = resources.getDimension(R.dimen.showcase_text_size);
    }
}
