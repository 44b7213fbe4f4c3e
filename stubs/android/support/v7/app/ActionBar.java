// Stand-in for the support library's ActionBar (com.android.support:appcompat-v7, which no registry
// here serves): hide() hands on to the framework's own action bar.
package android.support.v7.app;

public class ActionBar {

	private final android.app.ActionBar frameworkActionBar;

	ActionBar(android.app.ActionBar frameworkActionBar) {
		this.frameworkActionBar = frameworkActionBar;
	}

	public void hide() {
		frameworkActionBar.hide();
	}
}
