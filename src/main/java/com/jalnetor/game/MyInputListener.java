/*
 * Base listener for every button in these screens, tracking whether the pointer is over the button
 * and allowing one held touch at a time. Both flags are static, so all listener instances share
 * them, and overriding touchUp methods must clear touch themselves.
 */
package com.jalnetor.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class MyInputListener extends InputListener
{
	public static boolean touch = false;
	public static boolean over = false; //for buttons

	public void exit(InputEvent event, float x, float y, int pointer, Actor toActor)
	{
		// Clearing over on exit means a press dragged off the button and released elsewhere does
		// not trigger its action.
		over = false;
	}

	public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor)
	{
		over = true;
	}

	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button)
	{

		over = true;
		if(!touch) // if not over then application will stop touchdown before here
		{
			touch = true;
			// Returning true claims the touch, so this listener receives the matching touchUp; a
			// second pointer pressed while one is held gets false and no touchUp.
			return true;
		}

		return false;
	}

	public void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		touch = false;
	}
}
