/*
 * Holds the resource ids of the selected and unselected marker icons.
 */
package lang;

import com.soldevel.lifetips.R;

public class Drawables {
    public static final int selectedIcon = R.drawable.ic_selected;
    public static final int unselectedIcon = R.drawable.ic_unselected;
}
