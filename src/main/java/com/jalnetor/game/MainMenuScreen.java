/*
 * Builds the title screen: a stage in a fixed 480x800 stretched viewport holding a full-screen
 * table with New Game and How To Play buttons over the main background. New Game clears game.spies
 * and resets AssignScreen.randomized. It then reuses the existing game.playerScreen when
 * game.newGame is false, or clears game.players and builds a fresh PlayerScreen otherwise. How To
 * Play opens a new HowToScreen. Both buttons dispose this screen's stage right after switching.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class MainMenuScreen implements Screen

{
	private DoubleAgent game;

	private Stage stage;
	private Table table;

	public MainMenuScreen(final DoubleAgent game)
	{
		this.game = game;

		// Layout works in a 480x800 virtual space that is stretched to fill the window, so
		// positions and padding below are in those units.
		stage = new Stage(new StretchViewport(480,800));

		table = new Table();
		table.setFillParent(true);

		final ImageTextButton newGameButton = new ImageTextButton("New Game", Assets.largeButtonStyle);
		newGameButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				// Clearing the shared static flag lets MyInputListener accept the next press; this
				// override does not call super, so it must do it itself.
				touch = false;
				if(over)
				{
					game.spies.clear();
					AssignScreen.randomized = false;
					// With newGame false the previous PlayerScreen comes back with its player list
					// intact; a fresh PlayerScreen resets newGame to false in its own constructor.
					if(!game.newGame)
					{
						game.setScreen(game.playerScreen);
					}
					else
					{
						game.players.clear();
						game.setScreen(new PlayerScreen(game));
					}
					// This is the outer screen's dispose, so the stage is freed after the switch
					// and this instance cannot be shown again.
					dispose();
				}
			}
		});

		final ImageTextButton howToButton = new ImageTextButton("How To Play", Assets.largeButtonStyle);
		howToButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					game.setScreen(new HowToScreen(game));
					dispose();
				}
			}
		});
		table.setBackground(Assets.mainBackground);
		// Starts the button column 250 virtual units below the top, leaving that area of the
		// background uncovered.
		table.padTop(250);
		table.add(newGameButton).pad(5);
		table.row();
		table.add(howToButton).pad(5);
		table.row();
		stage.addActor(table);
	}

	public void draw()
	{
			Gdx.gl.glClearColor(0,0,0.3f,1);
			Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);
			stage.draw();
	}

	@Override
	public void render(float delta)
	{
		stage.act(delta);
		draw();
	}

	@Override
	public void resize(int width, int height)
	{

	}

	@Override
	public void pause()
	{

	}

	@Override
	public void resume()
	{

	}

	@Override
	public void show()
	{
		// Routes touches to this stage whenever the screen becomes current; without it the buttons
		// get no events.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide()
	{

	}

	@Override
	public void dispose()
	{
		stage.dispose();
	}
}
