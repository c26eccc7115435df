/*
 * Holds the resource ids of the language screen's views: a row and a check view for each of the
 * seven codes en, es, de, fr, pt, id and ja, plus the back button.
 */
package lang;

import com.soldevel.lifetips.R;

public class Ids {
    public static final int languageRowEn = R.id.languageRowEn;
    public static final int languageRowEs = R.id.languageRowEs;
    public static final int languageRowDe = R.id.languageRowDe;
    public static final int languageRowFr = R.id.languageRowFr;
    public static final int languageRowPt = R.id.languageRowPt;
    public static final int languageRowId = R.id.languageRowId;
    public static final int languageRowJa = R.id.languageRowJa;
    /**
     * The check ids come in the same order as the rows, and LanguageActivityTest expects de at
     * index 2.
     */
    public static final int languageCheckEn = R.id.languageCheckEn;
    public static final int languageCheckEs = R.id.languageCheckEs;
    public static final int languageCheckDe = R.id.languageCheckDe;
    public static final int languageCheckFr = R.id.languageCheckFr;
    public static final int languageCheckPt = R.id.languageCheckPt;
    public static final int languageCheckId = R.id.languageCheckId;
    public static final int languageCheckJa = R.id.languageCheckJa;
    public static final int backButton = R.id.backButton;
}
