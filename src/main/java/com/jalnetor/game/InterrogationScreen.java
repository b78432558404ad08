/*
 * Shows the current interrogator a button for every other player. Picking one reveals only whether
 * that player is in game.spies and passes the interrogator role to the picked player. Continue
 * then leads to the mission screen. game.interrogator must already be set, as the status screen
 * does before opening this screen.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * The interrogator learns whether one other player is an agent or a spy; that player interrogates
 * next time.
 */
public class InterrogationScreen implements Screen
{
	private Stage stage;
	private Table table;

	private DoubleAgent game;

	public InterrogationScreen(final DoubleAgent game)
	{
		this.game = game;

		stage = new Stage(new StretchViewport(480,800));

		table = new Table();
		table.setFillParent(true);

		final Label titleLabel = new Label("Pass the device to " + game.interrogator.name
				+ "\n\nChoose a player to interrogate.", Assets.defaultLabelStyle);
		titleLabel.setWrap(true);
		titleLabel.setAlignment(Align.center);

		// Built before the target buttons so their handlers can add it once a target is picked; it
		// stays hidden until then.
		final ImageTextButton continueButton = new ImageTextButton("Continue", Assets.mediumButtonStyle);
		continueButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					game.setScreen(new MissionScreen(game));
					dispose();
				}
			}
		});

		table.add(titleLabel).colspan(2).width(400).padBottom(30);
		table.row();

		// count, not the player index, decides the rows, because the interrogator's own button is
		// skipped; two buttons go on each row.
		int count = 0;
		for(final Player target : game.players)
		{
			if(target == game.interrogator)
			{
				continue;
			}
			ImageTextButton targetButton = new ImageTextButton(target.name, Assets.mediumButtonStyle);
			targetButton.addListener(new MyInputListener()
			{
				@Override
				public void touchUp(InputEvent event, float x, float y,int pointer, int button)
				{
					touch = false;
					if(over)
					{
						// Only the side shows, never a special role.
						titleLabel.setText(target.name + (game.spies.contains(target, true) ? " is a Spy." : " is an Agent."));
						// Stored on the shared game, so the next interrogation screen starts with
						// the player just interrogated.
						game.interrogator = target;
						// Reset removes all target buttons, so only one player can be interrogated
						// on each screen.
						table.reset();
						table.add(titleLabel).width(400).padBottom(200);
						table.row();
						table.add(continueButton);
					}
				}
			});
			table.add(targetButton).pad(5);
			if(++count % 2 == 0)
			{
				table.row();
			}
		}

		stage.addActor(table);
	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor(0,0,0.3f,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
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
