/*
 * Lets the round's leader toggle players into a team of the size the round needs. The team is then
 * run, skipped or, with Quick Voting off, put to a vote of all players. Selection lives on each
 * Player's selected flag, which the constructor clears, and update keeps the buttons in step with
 * the count. chooseTeam copies the picked players into game.selectedAgents before the vote or poll
 * screen reads them. A skip builds a fresh MissionScreen for the next leader.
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
 * The round's leader chooses the team; the table then runs the mission or skips it.
 */
public class MissionScreen implements Screen
{
	// Team size for rounds 1-5 with 5, 6, 7 and 8-10 players.
	private static final int[][] TEAM_SIZES = {{2,3,2,3,3}, {2,3,4,3,4}, {2,3,3,4,4}, {3,4,4,5,5}};

	private Stage stage;
	private Table table;

	private DoubleAgent game;
	/**
	 * Fixed at construction from the current round and player count.
	 */
	private final int teamSize;
	private final ImageTextButton runButton;
	private final ImageTextButton skipButton;
	private final ImageTextButton voteButton;

	public MissionScreen(final DoubleAgent game)
	{
		this.game = game;
		teamSize = teamSize(game);

		stage = new Stage(new StretchViewport(480,800));

		final Table statusTable = new Table();
		statusTable.setFillParent(true);
		statusTable.align(Align.topLeft);
		statusTable.pad(10);
		statusTable.add(new Label("Round: " + game.round + "\nSuccesses: " + game.successes + "\nFailures: "
				+ game.failures, Assets.defaultLabelStyle));

		table = new Table();
		table.setFillParent(true);

		Label titleLabel = new Label(game.players.get(game.leader).name + ", choose " + teamSize
				+ " players for the mission", Assets.defaultLabelStyle);
		titleLabel.setWrap(true);
		titleLabel.setAlignment(Align.center);
		table.add(titleLabel).colspan(2).width(400).padBottom(30);
		table.row();

		// Two player buttons go on each row: odd indices end a row, so 5 players give rows of 2, 2
		// and 1.
		for(int i = 0; i < game.players.size; i++)
		{
			final Player player = game.players.get(i);
			// Flags from an earlier team are cleared, so each screen starts with nobody chosen.
			player.selected = false;
			final ImageTextButton playerButton = new ImageTextButton(player.name, Assets.mediumButtonStyle);
			playerButton.addListener(new MyInputListener()
			{
				@Override
				public void touchUp(InputEvent event, float x, float y,int pointer, int button)
				{
					touch = false;
					if(over)
					{
						player.selected = !player.selected;
						playerButton.setStyle(player.selected ? Assets.selectedButtonStyle : Assets.mediumButtonStyle);
						update();
					}
				}
			});
			table.add(playerButton).pad(5);
			if(i % 2 == 1)
			{
				table.row();
			}
		}
		table.row();

		runButton = new ImageTextButton("", Assets.runButtonStyle);
		runButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				// The count is checked again here, not only through the button's visibility,
				// before the team is taken.
				if(over && chosen() == teamSize)
				{
					chooseTeam();
					game.setScreen(new VoteScreen(game, teamSize, 1));
					dispose();
				}
			}
		});

		skipButton = new ImageTextButton("", Assets.skipButtonStyle);
		skipButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				// With five skips already counted this button does nothing, so the sixth team of a
				// round must run.
				if(over && chosen() == teamSize && game.skips < 5)
				{
					skip(game);
					dispose();
				}
			}
		});

		// With Quick Voting off every player votes on the team, until the fifth skip.
		voteButton = new ImageTextButton("Vote", Assets.mediumButtonStyle);
		voteButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over && chosen() == teamSize)
				{
					chooseTeam();
					game.setScreen(new PollScreen(game, 0));
					dispose();
				}
			}
		});

		// Once five skips are counted the poll is bypassed: Run shows without Skip, and the team
		// goes straight to the mission.
		if(game.pollScreen && game.skips < 5)
		{
			table.add(voteButton).colspan(2).padTop(20);
		}
		else
		{
			table.add(runButton).padTop(20);
			table.add(skipButton).padTop(20);
		}
		update();

		stage.addActor(statusTable);
		stage.addActor(table);
	}

	public static int teamSize(DoubleAgent game)
	{
		// Expects 5 to 10 players and rounds 1 to 5. Example: 8 to 10 players use row min(size, 8)
		// - 5 = 3, so round 4 with 8 players needs 5.
		return TEAM_SIZES[Math.min(game.players.size, 8) - 5][game.round - 1];
	}

	// A skipped team: the skip is counted and the next player leads.
	public static void skip(DoubleAgent game)
	{
		game.skips++;
		// The lead passes round the seating order and wraps, so leader 4 of 5 players becomes 0.
		// The caller disposes the old screen.
		game.leader = (game.leader + 1) % game.players.size;
		game.setScreen(new MissionScreen(game));
	}

	private void chooseTeam()
	{
		game.selectedAgents.clear();
		// Players are added in seating order, not in the order they were tapped.
		for(Player player : game.players)
		{
			if(player.selected)
			{
				game.selectedAgents.add(player);
			}
		}
	}

	private int chosen()
	{
		int count = 0;
		for(Player player : game.players)
		{
			if(player.selected)
			{
				count++;
			}
		}
		return count;
	}

	// Run, Skip and Vote show only for a full team; after the fifth skip the team must go.
	private void update()
	{
		// Only a team of exactly teamSize shows the buttons; one player too many hides them again.
		runButton.setVisible(chosen() == teamSize);
		skipButton.setVisible(chosen() == teamSize && game.skips < 5);
		voteButton.setVisible(chosen() == teamSize);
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
