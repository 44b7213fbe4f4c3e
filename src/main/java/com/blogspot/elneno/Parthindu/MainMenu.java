package com.blogspot.elneno.Parthindu;

import android.support.v7.app.ActionBarActivity;

/**
 * Main menu of the wedding story, opened from the welcome screen
 */
public class MainMenu extends ActionBarActivity {
}
