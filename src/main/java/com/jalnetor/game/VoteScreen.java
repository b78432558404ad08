/*
 * Collects secret pass/fail votes from the selected agents one at a time, one VoteScreen per
 * voter. agentNum is the 1-based position of the current voter in game.selectedAgents, and agents
 * is how many vote. The screen first shows whom to pass the device to, with Back and Continue;
 * Continue swaps in the pass and fail buttons in random order. A vote adds to game.passes or
 * game.fails and opens the next voter's screen, or StatusScreen after the last. Back zeroes both
 * tallies and restarts voting.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class VoteScreen implements Screen
{

	private Stage stage;
	private Table table;

	private DoubleAgent game;

	/**
	 * agentNum runs from 1 to agents, and game.selectedAgents must hold at least agentNum entries
	 * for the title lookup below.
	 */
	public VoteScreen(final DoubleAgent game, int agents, int agentNum)
	{
		this.game = game;

		stage = new Stage(new StretchViewport(480,800));

		table = new Table();
		table.setFillParent(true);

		ImageTextButton passButton = new ImageTextButton("", Assets.passButtonStyle);
		passButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					game.passes++;

					// Example with agents = 3: voters 1 and 2 lead to the next VoteScreen, and
					// voter 3 fails 3 < 3 and opens StatusScreen.
					if(agentNum < agents)
					{
						game.setScreen(new VoteScreen(game,agents, agentNum + 1)); //next vote for agent
					}
					else
					{
						game.setScreen(new StatusScreen(game)); //if last agent, all votes are in
					}
				}
			}
		});

		ImageTextButton failButton = new ImageTextButton("", Assets.failButtonStyle);
		failButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					game.fails++;

					if(agentNum < agents)
					{
						game.setScreen(new VoteScreen(game,agents, agentNum + 1));
					}
					else
					{
						game.setScreen(new StatusScreen(game));
					}
				}
			}
		});

		ImageTextButton backButton = new ImageTextButton("Back", Assets.mediumButtonStyle);
		backButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					// Earlier voters' choices are already in the tallies, so both are cleared and
					// voting restarts; e.g. Back on voter 3 drops two counted votes and voter 1
					// votes again.
					game.fails = 0;
					game.passes = 0;
					if(agentNum == 1)//if first voter
					{
						game.setScreen(new MissionScreen(game));
					}
					else
					{
						game.setScreen(new VoteScreen(game,agents,1));
					}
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
					// Clears the title, Back and Continue so only the two vote buttons remain,
					// leaving no way back once they appear.
					table.reset();

					//The buttons will swap at random between left/right
					if(MathUtils.random(1) == 0)
					{
						table.add(passButton);
						table.add(failButton);
					}
					else
					{
						table.add(failButton);
						table.add(passButton);
					}
				}
			}
		});

		// agentNum - 1 turns the 1-based voter number into the list index, e.g. voter 1 reads
		// index 0.
		Label titleLabel = new Label("Pass the Device to " + game.selectedAgents.get(agentNum-1).name, Assets.defaultLabelStyle);
		titleLabel.setWrap(true);
		titleLabel.setAlignment(Align.center);


		table.add(titleLabel).padBottom(200).colspan(2).width(400);

		table.row();
		table.row();

		table.add(backButton);
		table.add(continueButton);

		stage.addActor(table);

	}

	public void draw()
	{
			Gdx.gl.glClearColor(0,0,0.3f,1);
			Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);
			stage.draw();
	}

	@Override
	public void render(float delta) {
		// Actors are updated before drawing so each frame shows their current state.
		stage.act(delta);
		draw();
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}
}
