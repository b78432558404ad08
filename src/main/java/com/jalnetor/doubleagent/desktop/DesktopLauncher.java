/*
 * Starts the game in a 480 by 800 desktop window with audio off, and on Arm machines skips loading
 * the bundled native libraries.
 */
package com.jalnetor.doubleagent.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl.LwjglNativesLoader;
import com.badlogic.gdx.utils.SharedLibraryLoader;
import com.jalnetor.game.DoubleAgent;

public class DesktopLauncher
{
	public static void main(String[] arg)
	{
		// LWJGL 2 ships no Arm natives; there the system's liblwjgl.so is loaded instead.
		if(SharedLibraryLoader.isARM)
		{
			LwjglNativesLoader.load = false;
		}
		LwjglApplicationConfiguration.disableAudio = true;
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		// The window matches the 480 by 800 virtual size that every screen's StretchViewport uses,
		// so the layout is not stretched at start.
		config.width = 480;
		config.height = 800;
		config.title = "Double Agent";
		new LwjglApplication(new DoubleAgent(), config);
	}
}
