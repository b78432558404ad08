/*
 * Drives the game's real screens in tests by running a headless libGDX application with a mocked
 * GL and a mocked Input. startGdx installs the fake GL once per class, and startGame builds a
 * fresh game before each test. Helpers read the current Stage back from the mocked Input, walk its
 * visible actors, and fire touch events at buttons. Text prompts are answered from the typed
 * queue, so a test queues strings before pressing whatever asks for them.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertNotNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;
import java.util.ArrayDeque;

import org.junit.Before;
import org.junit.BeforeClass;
import org.mockito.ArgumentCaptor;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

/**
 * Runs the real screens on a headless libGDX with a mocked GL and input, and presses their buttons.
 */
public abstract class ScreenTestBase
{
	protected DoubleAgent game;
	protected Input input;
	/**
	 * Strings handed, oldest first, to each text prompt the game opens.
	 */
	protected final ArrayDeque<String> typed = new ArrayDeque<String>();

	@BeforeClass
	public static void startGdx()
	{
		// Only one application is created per JVM, however many test classes run.
		if(Gdx.app == null)
		{
			new HeadlessApplication(new ApplicationAdapter() {});
		}
		GL20 gl = mock(GL20.class);
		// A mock returns 0 for int calls by default, so shader and program handles are set to 1
		// here.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Writing 1 into the status buffer makes every shader compile and every program link
		// report success.
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1))
				.when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1))
				.when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = gl;
		Gdx.gl20 = gl;
	}

	@Before
	public void startGame()
	{
		input = mock(Input.class);
		doAnswer(call ->
		{
			((Input.TextInputListener) call.getArgument(0)).input(typed.poll());
			return null;
		}).when(input).getTextInput(any(Input.TextInputListener.class), anyString(), anyString(), anyString());
		Gdx.input = input;
		MyInputListener.touch = false;
		AssignScreen.randomized = false;
		game = new DoubleAgent();
		game.create();
	}

	protected Stage stage()
	{
		ArgumentCaptor<InputProcessor> shown = ArgumentCaptor.forClass(InputProcessor.class);
		// This fails the test if no input processor was ever set; otherwise getValue gives the
		// latest one, which is assumed to be a Stage.
		verify(input, atLeastOnce()).setInputProcessor(shown.capture());
		return (Stage) shown.getValue();
	}

	protected Array<Actor> actors()
	{
		Array<Actor> all = new Array<Actor>();
		collect(stage().getRoot(), all);
		return all;
	}

	private void collect(Group group, Array<Actor> all)
	{
		for(Actor actor : group.getChildren())
		{
			// A hidden actor is skipped along with its whole subtree, so results list only what is
			// on screen, depth-first.
			if(actor.isVisible())
			{
				all.add(actor);
				if(actor instanceof Group)
				{
					collect((Group) actor, all);
				}
			}
		}
	}

	// The shown button whose text or style matches, or null.
	protected ImageTextButton find(Object textOrStyle)
	{
		for(Actor actor : actors())
		{
			if(actor instanceof ImageTextButton)
			{
				ImageTextButton button = (ImageTextButton) actor;
				// A String argument matches by text; any other object matches only if it is the
				// button's style instance.
				if(button.getText().toString().equals(textOrStyle) || button.getStyle() == textOrStyle)
				{
					return button;
				}
			}
		}
		return null;
	}

	protected void press(Object textOrStyle)
	{
		ImageTextButton button = find(textOrStyle);
		assertNotNull("no button " + textOrStyle, button);
		InputEvent down = new InputEvent();
		down.setType(InputEvent.Type.touchDown);
		// The event is fired straight at the button with no stage coordinates, so it is kept out
		// of the touch focus.
		down.setTouchFocus(false);
		button.fire(down);
		InputEvent up = new InputEvent();
		up.setType(InputEvent.Type.touchUp);
		button.fire(up);
	}

	protected String text()
	{
		StringBuilder text = new StringBuilder();
		for(Actor actor : actors())
		{
			if(actor instanceof Label)
			{
				// Each label ends with a newline, so a test can search the screen's text as one
				// string.
				text.append(((Label) actor).getText()).append('\n');
			}
		}
		return text.toString();
	}

	protected void addPlayers(String... names)
	{
		for(String name : names)
		{
			// The name is queued before the press so that the prompt it triggers can take it.
			typed.add(name);
			press("Add Player");
		}
		game.render();
	}

	// From the menu through player entry and the settings to the first role reveal.
	protected void startGame(String... names)
	{
		press("New Game");
		addPlayers(names);
		press("Next");
		press("Next");
	}

	protected void revealAll()
	{
		// This runs one Reveal and Next pair for each player in game.players.
		for(int i = 0; i < game.players.size; i++)
		{
			press("Reveal");
			press("Next");
		}
	}
}
