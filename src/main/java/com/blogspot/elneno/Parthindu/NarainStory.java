package com.blogspot.elneno.Parthindu;

import android.media.MediaPlayer;

/**
 * Holds the story's music player, shared by its screens
 */
public class NarainStory {

	/**
	 * Static, so it outlives any one screen; null until something assigns it.
	 */
	public static MediaPlayer mediaPlayer;
}
