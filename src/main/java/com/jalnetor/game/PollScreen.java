/*
 * Runs the team vote as a chain of screens, one per voter index, each built by the one before with
 * the index plus one. A voter screen first names whose turn it is. After Continue it shows Run and
 * Skip buttons that store the vote in that player's pollYes flag. The screen built with the index
 * equal to the player count tallies the flags. Its Continue then sends the team to the mission
 * vote, or counts a skip through MissionScreen.skip.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * With Quick Voting off each player in turn votes to run or skip the team; voter counts from 0,
 * and at players.size the votes are shown.
 */
public class PollScreen implements Screen
{
	private Stage stage;
	private Table table;

	private DoubleAgent game;

	public PollScreen(final DoubleAgent game, final int voter)
	{
		this.game = game;

		stage = new Stage(new StretchViewport(480,800));

		table = new Table();
		table.setFillParent(true);

		// This index is one past the last voter, so every player's pollYes has just been written
		// in this round of voting.
		if(voter == game.players.size)
		{
			showVotes();
			stage.addActor(table);
			return;
		}

		// voter runs from 0 to players.size - 1 here.
		final Player player = game.players.get(voter);

		final ImageTextButton runButton = new ImageTextButton("", Assets.runButtonStyle);
		runButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					// pollYes is overwritten at every vote, so a value from an earlier poll never
					// reaches the tally.
					player.pollYes = true;
					game.setScreen(new PollScreen(game, voter + 1));
					dispose();
				}
			}
		});

		final ImageTextButton skipButton = new ImageTextButton("", Assets.skipButtonStyle);
		skipButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					player.pollYes = false;
					game.setScreen(new PollScreen(game, voter + 1));
					dispose();
				}
			}
		});

		ImageTextButton continueButton = new ImageTextButton("Continue", Assets.mediumButtonStyle);
		continueButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					// Reset takes away the name and Continue, leaving only the two vote buttons.
					table.reset();

					//The buttons will swap at random between left/right
					if(MathUtils.random(1) == 0)
					{
						table.add(runButton);
						table.add(skipButton);
					}
					else
					{
						table.add(skipButton);
						table.add(runButton);
					}
				}
			}
		});

		Label titleLabel = new Label("Pass the device to " + player.name, Assets.defaultLabelStyle);
		titleLabel.setWrap(true);
		titleLabel.setAlignment(Align.center);

		table.add(titleLabel).padBottom(200).width(400);
		table.row();
		table.add(continueButton);

		stage.addActor(table);
	}

	// Every vote, and the result: the team goes on more than half the votes.
	private void showVotes()
	{
		int runs = 0;
		String votes = "";
		for(Player player : game.players)
		{
			if(player.pollYes)
			{
				runs++;
			}
			votes += player.name + (player.pollYes ? ": Run\n" : ": Skip\n");
		}
		// With 5 players, 3 runs give 6 > 5 and the team goes. With 6 players, 3 runs give 6 > 6,
		// which is false, so a tie skips the team.
		final boolean run = runs * 2 > game.players.size;
		votes += run ? "\nThe team goes on the mission." : "\nThe team is skipped.";

		Label votesLabel = new Label(votes, Assets.defaultLabelStyle);
		votesLabel.setAlignment(Align.center);

		ImageTextButton continueButton = new ImageTextButton("Continue", Assets.mediumButtonStyle);
		continueButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					if(run)
					{
						// The team size comes from selectedAgents, which the mission screen filled
						// before the poll began.
						game.setScreen(new VoteScreen(game, game.selectedAgents.size, 1));
					}
					else
					{
						// skip counts the skip, moves the leader on and shows the next mission
						// screen; this screen is disposed after it.
						MissionScreen.skip(game);
					}
					dispose();
				}
			}
		});

		table.add(votesLabel).padBottom(100);
		table.row();
		table.add(continueButton);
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
