/*
 * Displays one database row as an HTML page in a WebView, and sets the host activity's back
 * button, flag and title while doing so. onCreateView inflates the layout and checks for the
 * WebView, then prepares the activity. It opens the singleton database, looks up the row by verb,
 * concatenates roughly thirty of its columns into four tables, closes the cursor and loads the
 * page. The three final helpers reshape a single word's first character, by upper-casing it,
 * wrapping it in an orange span, or both, before the word is placed in a cell.
 */
package com.galnonix.tormevex.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.galnonix.tormevex.MainActivity;
import com.galnonix.tormevex.R;

import app.tormevex.lesson.BackButtonListener;
import app.tormevex.lesson.TaseftitDatabase;

/**
 * Shows the tas_primary row whose var01 equals verb as a set of HTML tables inside the
 * tormevexTable WebView.
 */
public class TaseftitFragment extends Fragment {

	/**
	 * Key matched against var01; set only by the one-argument constructor or by the "af" default
	 * in onCreateView, and read only by the query.
	 */
	public String verb;
	/**
	 * Assigned on every onCreateView from requireActivity, so it is only valid once a view has
	 * been created.
	 */
	public MainActivity activity;
	/**
	 * Singleton handle from TaseftitDatabase.getInstance; its inner database field is what the
	 * query runs against.
	 */
	public TaseftitDatabase database;

	/**
	 * A fragment built with this constructor leaves verb null, so it ends up showing the
	 * "af" row.
	 */
	public TaseftitFragment() {
	}

	/**
	 * The value lives only in this field, not in the fragment's arguments Bundle, so a fragment
	 * that the system re-creates through the no-argument constructor falls back to the "af" row.
	 */
	public TaseftitFragment(String verb) {
		this.verb = verb;
	}

	/**
	 * Everything happens synchronously here: the page is fully built and handed to the WebView
	 * before the view is returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		final View view = inflater.inflate(R.layout.fragment_taseftit, container, false);
		// The cast throws ClassCastException unless fragment_taseftit's root element is a
		// FrameLayout.
		FrameLayout root = (FrameLayout) view;
		// the layout has to contain the table web view
		if(ViewBindings.findChildViewById(view, R.id.tormevexTable) == null) {
			// getResourceName returns the full "package:type/entry" form, so the message names the
			// exact missing id.
			String resourceName = view.getResources().getResourceName(R.id.tormevexTable);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}

		activity = (MainActivity)requireActivity();
		// The back button is looked up twice here; when it is already present, it is only made
		// visible and keeps whatever click listener it had.
		if(activity.findViewById(R.id.back_button) != null)
			activity.findViewById(R.id.back_button).setVisibility(View.VISIBLE);
		else {
			// Inflating R.menu.main into activity.menu requires that menu to exist already; the
			// listener on the next line is attached only in this branch.
			activity.getMenuInflater().inflate(R.menu.main, activity.menu);
			activity.findViewById(R.id.back_button).setOnClickListener(new BackButtonListener(activity));
		}

		// Set every time this view is created; nothing in this fragment resets it.
		activity.backToRzu = true;
		// getSupportActionBar returns null when the activity has no support action bar, which
		// would make this line throw.
		activity.getSupportActionBar().setTitle(R.string.menu_taseftit);

		// MainActivity.appContext is used instead of the fragment's own context, so the singleton
		// is created with whatever context that static field holds.
		database = TaseftitDatabase.getInstance(MainActivity.appContext);

		// Cannot be null here, because the check at the top already threw if the id was missing.
		WebView tormevexTable = root.findViewById(R.id.tormevexTable);

		// Applied after the activity and database setup but before the query, which is the only
		// place verb is read.
		if(verb == null) { verb = "af"; }

		// Must run before rawQuery, since the query goes through database.database, which this
		// call is expected to make usable.
		database.openDatabase();
		// The verb is bound through the ? placeholder, not concatenated into the SQL.
		// Every getString index below is a position in SELECT *, so it depends on tas_primary's
		// column order; inserting or reordering columns shifts all of them.
		Cursor cursor = database.database.rawQuery("SELECT * FROM tas_primary WHERE var01 = ?", new String[]{verb});
		// The return value is ignored, so if no row has var01 equal to verb, the first getString
		// throws CursorIndexOutOfBoundsException. The page has four tables. The first reads
		// columns 4 to 13 plus 32 and 33, and the second reads 19 to 24 and 27 plus 34 and 35. The
		// third reads 14 to 18 and 28 beside 19 to 24 and 27, plus 36. The fourth reads 21 and 24
		// to 26. Columns 0 to 3 and 29 to 31 are never read.
		cursor.moveToFirst();
		// The row must have at least 37 columns, since index 36 is read. Stored values are inserted
		// without escaping, so any < or & in them is parsed as markup. Values passed to the three
		// helpers must be non-empty. Other null values appear as the text "null".
		String html = "<html>" +
				"<head>" +
				"<style>" +
				"table{width: 100%}" +
				"table td{padding: 6px 10px 6px 6px;" +
				"border: 1px solid #FF5F00;margin: 0}" +
				".nb{border: 0px}" +
				"</style>" +
				"</head>"

				+ "<body>"
				+ "<table border=0 cellspacing=0>"
				+ "<tr><td colspan=3 align='center' style='font-weight: bold'> Izri </td></tr>"
				+ "<tr style='font-weight: bold'><td> </td> <td> ilaw </td> <td> ibaw </td> </tr>"
				+ "<tr><td> Nečč     </td> <td>                                     "+ capitalizeFirst(cursor.getString(4)) + "<span style='color:#FF5F00'>ɣ</span>  </td> <td> Ur                                    " + cursor.getString(10) + "<span style='color:#FF5F00'>ɣ</span> ca  </td> </tr>"
				+ "<tr><td> Cekk     </td> <td> <span style='color:#FF5F00'>T</span>" + cursor.getString(5) + "<span style='color:#FF5F00'>d</span>   </td> <td> Ur <span style='color:#FF5F00'>t</span>" + cursor.getString(11) + "<span style='color:#FF5F00'>d</span> ca  </td> </tr>"
				+ "<tr><td> Cemm     </td> <td> <span style='color:#FF5F00'>T</span>" + cursor.getString(5) + "<span style='color:#FF5F00'>d</span>   </td> <td> Ur <span style='color:#FF5F00'>t</span>" + cursor.getString(11) + "<span style='color:#FF5F00'>d</span> ca  </td> </tr>"
				+ "<tr><td> Netta    </td> <td>                                     "+ capitalizeWithHighlight(cursor.getString(6)) + "                                     </td> <td> Ur                                    " + highlightFirstLetter(cursor.getString(12)) + " ca                                     </td> </tr>"
				+ "<tr><td> Nettat   </td> <td> <span style='color:#FF5F00'>T</span>" + cursor.getString(7) + "                                      </td> <td> Ur <span style='color:#FF5F00'>t</span>" + cursor.getString(13) + " ca                                     </td> </tr>"
				+ "<tr><td> Neččni   </td> <td> <span style='color:#FF5F00'>N</span>" + cursor.getString(7) + "                                      </td> <td> Ur <span style='color:#FF5F00'>n</span>" + cursor.getString(13) + " ca                                     </td> </tr>"
				+ "<tr><td> Neččenti </td> <td> <span style='color:#FF5F00'>N</span>" + cursor.getString(7) + "                                      </td> <td> Ur <span style='color:#FF5F00'>n</span>" + cursor.getString(13) + " ca                                     </td> </tr>"
				+ "<tr><td> Kenwi    </td> <td> <span style='color:#FF5F00'>T</span>" + cursor.getString(8) + "<span style='color:#FF5F00'>m</span>   </td> <td> Ur <span style='color:#FF5F00'>t</span>" + cursor.getString(11) + "<span style='color:#FF5F00'>m</span> ca  </td> </tr>"
				+ "<tr><td> Kennemti </td> <td> <span style='color:#FF5F00'>T</span>" + cursor.getString(8) + "<span style='color:#FF5F00'>mt</span>  </td> <td> Ur <span style='color:#FF5F00'>t</span>" + cursor.getString(11)+ "<span style='color:#FF5F00'>mt</span> ca </td> </tr>"
				+ "<tr><td> Nehni    </td> <td>                                     "+ capitalizeFirst(cursor.getString(9)) + "<span style='color:#FF5F00'>n</span>  </td> <td> Ur                                    " + cursor.getString(10) + "<span style='color:#FF5F00'>n</span> ca  </td> </tr>"
				+ "<tr><td> Nehhenti </td> <td>                                     "+ capitalizeFirst(cursor.getString(9)) + "<span style='color:#FF5F00'>nt</span> </td> <td> Ur                                    " + cursor.getString(10)+ "<span style='color:#FF5F00'>nt</span> ca </td> </tr>"
				+ "<tr><td class='nb'> &nbsp    </td> <td class='nb'> &nbsp </td> <td class='nb'> &nbsp </td> </tr>"
				+ "<tr><td class='nb' colspan=3 align='center' style='font-weight: bold'> <table border=0 cellspacing=0 style='width: 100%'><tr><td colspan=2 align='center' style='font-weight: bold'> Amaɣun </td></tr><tr style='font-weight: bold'> <td> Izri ilaw </td> <td> izri ibaw </td> </tr><tr><td> " + cursor.getString(32) + " </td> <td> " + cursor.getString(33) + " </td> </tr></table></td></tr>"
				+ "</table>"

				+ "<hr style='height:3px;background:#606060;margin:20px 0 30px 0'>"

				+ "<table border=0 cellspacing=0>"
				+ "<tr><td colspan=3 align='center' style='font-weight: bold'> Urmir ussid </td></tr>"
				+ "<tr style='font-weight: bold'><td> </td> <td> ilaw </td> <td> ibaw </td> </tr>"
				+ "<tr><td> Nečč     </td> <td>                                    "+ capitalizeFirst(cursor.getString(19)) + "<span style='color:#FF5F00'>ɣ</span>  </td> <td> Ur                                    " + cursor.getString(19) + "<span style='color:#FF5F00'>ɣ</span> ca  </td> </tr>"
				+ "<tr><td> Cekk     </td> <td> <span style='color:#FF5F00'>T</span>" + cursor.getString(20) + "<span style='color:#FF5F00'>d</span>   </td> <td> Ur <span style='color:#FF5F00'>t</span>" + cursor.getString(20) + "<span style='color:#FF5F00'>d</span> ca  </td> </tr>"
				+ "<tr><td> Cemm     </td> <td> <span style='color:#FF5F00'>T</span>" + cursor.getString(20) + "<span style='color:#FF5F00'>d</span>   </td> <td> Ur <span style='color:#FF5F00'>t</span>" + cursor.getString(20) + "<span style='color:#FF5F00'>d</span> ca  </td> </tr>"
				+ "<tr><td> Netta    </td> <td>                                     "+ capitalizeWithHighlight(cursor.getString(27)) + "                                     </td> <td> Ur                                    " + highlightFirstLetter(cursor.getString(27)) + " ca                                     </td> </tr>"
				+ "<tr><td> Nettat   </td> <td> <span style='color:#FF5F00'>T</span>" + cursor.getString(22) + "                                      </td> <td> Ur <span style='color:#FF5F00'>t</span>" + cursor.getString(22) + " ca                                     </td> </tr>"
				+ "<tr><td> Neččni   </td> <td> <span style='color:#FF5F00'>N</span>" + cursor.getString(22) + "                                      </td> <td> Ur <span style='color:#FF5F00'>n</span>" + cursor.getString(22) + " ca                                     </td> </tr>"
				+ "<tr><td> Neččenti </td> <td> <span style='color:#FF5F00'>N</span>" + cursor.getString(22) + "                                      </td> <td> Ur <span style='color:#FF5F00'>n</span>" + cursor.getString(22) + " ca                                     </td> </tr>"
				+ "<tr><td> Kenwi    </td> <td> <span style='color:#FF5F00'>T</span>" + cursor.getString(23) + "<span style='color:#FF5F00'>m</span>   </td> <td> Ur <span style='color:#FF5F00'>t</span>" + cursor.getString(23) + "<span style='color:#FF5F00'>m</span> ca  </td> </tr>"
				+ "<tr><td> Kennemti </td> <td> <span style='color:#FF5F00'>T</span>" + cursor.getString(23) + "<span style='color:#FF5F00'>mt</span>  </td> <td> Ur <span style='color:#FF5F00'>t</span>" + cursor.getString(23) + "<span style='color:#FF5F00'>mt</span> ca </td> </tr>"
				+ "<tr><td> Nehni    </td> <td>                                     "+capitalizeFirst(cursor.getString(24)) + "<span style='color:#FF5F00'>n</span>  </td> <td> Ur                                    " + cursor.getString(24) + "<span style='color:#FF5F00'>n</span> ca  </td> </tr>"
				+ "<tr><td> Nehhenti </td> <td>                                     "+ capitalizeFirst(cursor.getString(24)) + "<span style='color:#FF5F00'>nt</span> </td> <td> Ur                                    " + cursor.getString(24)+ "<span style='color:#FF5F00'>nt</span> ca </td> </tr>"
				+ "<tr><td class='nb'> &nbsp    </td> <td class='nb'> &nbsp </td> <td class='nb'> &nbsp </td> </tr>"
				+ "<tr><td class='nb' colspan=3 align='center' style='font-weight: bold'> <table border=0 cellspacing=0 style='width: 100%'><tr><td colspan=2 align='center' style='font-weight: bold'> Amaɣun </td></tr><tr style='font-weight: bold'> <td> Urmir ussid (lw) </td> <td> Urmir ussid (bw) </td> </tr><tr><td> " + cursor.getString(34) + " </td> <td> " + cursor.getString(35) + " </td> </tr></table> </td></tr>"
				+ "</table>"

				+ "<hr style='height:3px;background:#606060;margin:20px 0 30px 0'>"

				+ "<table border=0 cellspacing=0>"
				+ "<tr style='font-weight: bold'><td> </td> <td> urmir </td> <td> urmir ussid s ad </td> </tr>"
				+ "<tr><td> Nečč     </td> <td> Ad                                     " + cursor.getString(14) + "<span style='color:#FF5F00'>ɣ</span>  </td> <td> Ad                                    " + cursor.getString(19) + "ɣ </td> </tr>"
				+ "<tr><td> Cekk     </td> <td> Ad <span style='color:#FF5F00'>t</span>" + cursor.getString(15) + "<span style='color:#FF5F00'>d</span>  </td> <td> Ad <span style='color:#FF5F00'>t</span>" + cursor.getString(20) + "<span style='color:#FF5F00'>d</span>  </td> </tr>"
				+ "<tr><td> Cemm     </td> <td> Ad <span style='color:#FF5F00'>t</span>" + cursor.getString(15) + "<span style='color:#FF5F00'>d</span>  </td> <td> Ad <span style='color:#FF5F00'>t</span>" + cursor.getString(20) + "<span style='color:#FF5F00'>d</span>  </td> </tr>"
				+ "<tr><td> Netta    </td> <td> Ad                                    "+ highlightFirstLetter(cursor.getString(16)) + "                                    </td> <td> Ad                                    " + highlightFirstLetter(cursor.getString(27) ) + "                                     </td> </tr>"
				+ "<tr><td> Nettat   </td> <td> Ad <span style='color:#FF5F00'>t</span>" + cursor.getString(17) + "                                     </td> <td> Ad <span style='color:#FF5F00'>t</span>" + cursor.getString(22) + "                                     </td> </tr>"
				+ "<tr><td> Neččni   </td> <td> Ad <span style='color:#FF5F00'>n</span>" + cursor.getString(17) + "                                     </td> <td> Ad <span style='color:#FF5F00'>n</span>" + cursor.getString(22) + "                                     </td> </tr>"
				+ "<tr><td> Neččenti </td> <td> Ad <span style='color:#FF5F00'>n</span>" + cursor.getString(17) + "                                     </td> <td> Ad <span style='color:#FF5F00'>n</span>" + cursor.getString(22) + "                                     </td> </tr>"
				+ "<tr><td> Kenwi    </td> <td> Ad <span style='color:#FF5F00'>t</span>" + cursor.getString(18) + "<span style='color:#FF5F00'>m</span>  </td> <td> Ad <span style='color:#FF5F00'>t</span>" + cursor.getString(23) + "<span style='color:#FF5F00'>m</span>  </td> </tr>"
				+ "<tr><td> Kennemti </td> <td> Ad <span style='color:#FF5F00'>t</span>" + cursor.getString(18) + "<span style='color:#FF5F00'>mt</span> </td> <td> Ad <span style='color:#FF5F00'>t</span>" + cursor.getString(23) + "<span style='color:#FF5F00'>mt</span> </td> </tr>"
				+ "<tr><td> Nehni    </td> <td> Ad                                     " + cursor.getString(28) + "<span style='color:#FF5F00'>n</span>  </td> <td> Ad                                    " + cursor.getString(24)+ "<span style='color:#FF5F00'>n</span>  </td> </tr>"
				+ "<tr><td> Nehhenti </td> <td> Ad                                     " + cursor.getString(28) + "<span style='color:#FF5F00'>nt</span> </td> <td> Ad                                    " + cursor.getString(24) + "<span style='color:#FF5F00'>nt</span> </td> </tr>"
				+ "<tr><td class='nb'> &nbsp    </td> <td class='nb'> &nbsp </td> <td class='nb'> &nbsp </td> </tr>"
				+ "<tr><td class='nb' colspan=3 align='center' style='font-weight: bold'> <table border=0 cellspacing=0 style='width: 100%'><tr><td align='center' style='font-weight: bold'> Amaɣun </td></tr><tr style='font-weight: bold'> <td> Urmir </td> </tr><tr><td> " + cursor.getString(36) + " </td> </tr></table> </td></tr>"
				+ "</table>"

				+ "<hr style='height:3px;background:#606060;margin:20px 0 30px 0'>"

				+ "<table border=0 cellspacing=0>"
				+ "<tr><td colspan=3 align='center' style='font-weight: bold'> Annaḍ </td></tr>"
				+ "<tr style='font-weight: bold'><td> </td> <td> ilaw </td> <td> ussid ibaw </td> </tr>"
				+ "<tr><td> Cekk     </td> <td> "+capitalizeFirst(cursor.getString(26)) + "                                      </td> <td> La " + cursor.getString(21) + " ca </td> </tr>"
				+ "<tr><td> Cemm     </td> <td> "+capitalizeFirst(cursor.getString(26)) + "                                      </td> <td> La " + cursor.getString(21) + " ca </td> </tr>"
				+ "<tr><td> Kenwi    </td> <td> "+capitalizeFirst(cursor.getString(25)) + "<span style='color:#FF5F00'>m/t</span> </td> <td> La " + cursor.getString(24)+ " ca </td> </tr>"
				+ "<tr><td> Kennemti </td> <td> "+capitalizeFirst(cursor.getString(25)) + "<span style='color:#FF5F00'>mt</span>  </td> <td> La " + cursor.getString(24) + " ca </td> </tr>"
				+ "</table>"
				+ "</body>" +


				"</html>";
		// Every getString call happens while the html expression above is evaluated, so closing
		// here comes after the last read; the database itself stays open.
		cursor.close();

		// With a null base URL, relative links in the page resolve against about:blank. The
		// explicit "utf-8" encoding is what lets characters such as ɣ, č and ḍ in the labels
		// render correctly.
		tormevexTable.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

		// Same object as view; the FrameLayout cast only served the findViewById call above.
		return root;
	}

	/**
	 * Only delegates to Fragment; no extra cleanup of the WebView or the database is done here.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Used for cells that begin a sentence without extra colouring, for example "abc" becomes
	 * "Abc".
	 */
	public final String capitalizeFirst(String word) {
		// A null column value yields an empty cell rather than the text "null" that plain
		// concatenation would produce.
		if(word != null) {
			// Upper-cases only the first UTF-16 char using the default locale, so a letter stored
			// as a base character plus a combining mark keeps the mark in the unchanged tail.
			return word.substring(0, 1).toUpperCase() + word.substring(1, word.length());
		}
		// Empty fallback keeps the surrounding HTML well-formed when the column is null.
		return "";
	}

	/**
	 * Combines capitalizeFirst and highlightFirstLetter, for example "abc" becomes "<span
	 * style='color:#FF5F00'>A</span>bc".
	 */
	public final String capitalizeWithHighlight(String word) {
		// Null gives an empty string, exactly as in capitalizeFirst.
		if(word != null) {
			// The colour matches the orange spans used for the fixed prefixes and suffixes in the
			// tables, so the changed first letter is styled like them.
			return "<span style='color:#FF5F00'>"
					+ word.substring(0, 1).toUpperCase()
					+ "</span>" + word.substring(1, word.length());
		}
		// Returned for a null column so the cell is simply left blank.
		return "";
	}

	/**
	 * Colours the first char but keeps its case, for example "abc" becomes "<span
	 * style='color:#FF5F00'>a</span>bc"; it is used after "Ur" and "Ad", where no capital is
	 * wanted.
	 */
	public final String highlightFirstLetter(String word) {
		// Same null handling as the other two helpers: null yields an empty string.
		if(word != null) {
			// substring(1, word.length()) is the whole remainder, so a one-character word such as
			// "a" yields just the span with an empty tail.
			return "<span style='color:#FF5F00'>" + word.substring(0, 1) + "</span>" + word.substring(1, word.length());
		}
		// Empty result for a null column keeps the cell blank instead of showing the text "null".
		return "";
	}

}
