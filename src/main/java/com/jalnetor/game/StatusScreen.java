/*
 * Scores the mission just voted on from game.fails and updates successes or failures. It then
 * resets the per-mission counters and advances the round and leader before anything is shown.
 * Continue leads to the end screen at three successes or three failures. When that option is on,
 * it leads to interrogation after rounds 2 to 4; otherwise it leads to the next mission.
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
 * Counts the votes of the mission just run, scores it and moves on to the next round and leader.
 */
public class StatusScreen implements Screen
{
	private Stage stage;
	private Table table;

	private DoubleAgent game;

	public StatusScreen(final DoubleAgent game)
	{
		this.game = game;

		stage = new Stage(new StretchViewport(480,800));

		table = new Table();
		table.setFillParent(true);

		// One sabotage fails a mission, but round 4 of a 7+ player game needs two.
		int needed = 1;
		if(game.round == 4 && game.players.size > 6)
		{
			needed = 2;
		}

		String result = "Mission Passed!";
		// Example: with 7 players in round 4, one sabotage gives 1 >= 2, which is false, so the
		// mission counts as a success.
		if(game.fails >= needed)
		{
			result = "Mission Failed!";
			game.failures++;
		}
		else
		{
			game.successes++;
		}
		Label titleLabel = new Label(result + "\n\n" + game.fails + " sabotaged the mission.", Assets.defaultLabelStyle);
		titleLabel.setWrap(true);
		titleLabel.setAlignment(Align.center);

		// The round and leader change just below, so the round played and its leader are kept for
		// the Continue handler.
		final int played = game.round;
		final Player missionLeader = game.players.get(game.leader);
		game.passes = 0;
		game.fails = 0;
		game.round++;
		// Skips start again at zero each round, giving the next leader five skips.
		game.skips = 0;
		game.leader = (game.leader + 1) % game.players.size;

		ImageTextButton continueButton = new ImageTextButton("Continue", Assets.mediumButtonStyle);
		continueButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					// The win check comes first, so a third result ends the game even when an
					// interrogation would otherwise follow.
					if(game.successes == 3 || game.failures == 3)
					{
						game.setScreen(new EndScreen(game));
					}
					else if(game.interrogation && played >= 2 && played <= 4)
					{
						// The first interrogator is the leader of the mission just played.
						if(game.interrogator == null)
						{
							game.interrogator = missionLeader;
						}
						game.setScreen(new InterrogationScreen(game));
					}
					else
					{
						game.setScreen(new MissionScreen(game));
					}
					dispose();
				}
			}
		});

		table.add(titleLabel).padBottom(200).width(400);
		table.row();
		table.add(continueButton);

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
