/*
 * A screen with seven language rows. Tapping a row saves that language code, marks its check icon,
 * logs the choice, applies the locale to the app context and restarts MainActivity in a new
 * cleared task. The arrays languageCodes, layouts and imageViews are parallel: index i in each
 * refers to the same language.
 */
package com.soldevel.lifetips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import lang.Drawables;
import lang.Ids;
import lang.LanguagePrefs;
import lang.Layouts;
import lang.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import core.AppContext;
import core.AppUtils;

public class LanguageActivity extends Activity {

	ImageView[] imageViews;
	RelativeLayout[] layouts;
	/**
	 * The order here must match the row and check-icon order used in onCreate.
	 */
	String[] languageCodes = { "en", "es", "de", "fr", "pt", "id", "ja" };
	String currentLanguage = "en";

	/**
	 * Clears every icon, then marks the one whose code matches, ignoring case. A saved code
	 * outside this list leaves no row marked.
	 */
	void updateSelectionIcons() {
		for (int i = 0; i < 7; ++i) {
			imageViews[i].setImageResource(Drawables.unselectedIcon);
			if (currentLanguage.equalsIgnoreCase(languageCodes[i])) {
				imageViews[i].setImageResource(Drawables.selectedIcon);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layouts.activityLanguage);

		LocaleHelper.applyLanguage(this, LanguagePrefs.getLanguage());

		layouts = new RelativeLayout[7];
		layouts[0] = findViewById(Ids.languageRowEn);
		layouts[1] = findViewById(Ids.languageRowEs);
		layouts[2] = findViewById(Ids.languageRowDe);
		layouts[3] = findViewById(Ids.languageRowFr);
		layouts[4] = findViewById(Ids.languageRowPt);
		layouts[5] = findViewById(Ids.languageRowId);
		layouts[6] = findViewById(Ids.languageRowJa);

		imageViews = new ImageView[7];
		imageViews[0] = findViewById(Ids.languageCheckEn);
		imageViews[1] = findViewById(Ids.languageCheckEs);
		imageViews[2] = findViewById(Ids.languageCheckDe);
		imageViews[3] = findViewById(Ids.languageCheckFr);
		imageViews[4] = findViewById(Ids.languageCheckPt);
		imageViews[5] = findViewById(Ids.languageCheckId);
		imageViews[6] = findViewById(Ids.languageCheckJa);

		findViewById(Ids.backButton).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						AppUtils.logEvent("LanguageActivity_Back_Pressed");
						finish();
					}

				});

		currentLanguage = LanguagePrefs.getLanguage();

		for (int i = 0; i < 7; ++i) {
			// A final copy of the loop index lets each click listener capture its own row.
			final int index = i;
			layouts[i].setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							currentLanguage = languageCodes[index];
							LanguagePrefs.setLanguage(currentLanguage);
							updateSelectionIcons();

							Map<String, String> params = new HashMap<String, String>();
							params.put("Language", currentLanguage);
							AppUtils.logEventWithParams("LanguageActivity_SetLanguage",
									params);

							LocaleHelper.applyLanguage(AppContext.get(), currentLanguage);

							Intent intent = new Intent(LanguageActivity.this,
									MainActivity.class);
							// Clearing the task drops activities built under the old locale, so
							// MainActivity starts fresh in the new language.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent);
						}
					});
		}

		// Marks the saved language once the rows are wired.
		updateSelectionIcons();
	}
}
