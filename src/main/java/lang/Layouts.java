/*
 * Holds the resource id of the language screen's layout.
 */
package lang;

import com.soldevel.lifetips.R;

public class Layouts {
    public static final int activityLanguage = R.layout.activity_language;
}
