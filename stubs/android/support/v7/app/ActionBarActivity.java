// Stand-in for the support library's ActionBarActivity (com.android.support:appcompat-v7, which no
// registry here serves): an android.app.Activity with only the member that the app calls.
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {

	/**
	 * Returns a new wrapper each call, unlike appcompat.
	 */
	public ActionBar getSupportActionBar() {
		return new ActionBar(getActionBar());
	}
}
