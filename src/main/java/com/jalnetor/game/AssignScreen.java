/*
 * Deals the hidden roles once and then steps the device through the players, one screen per player
 * index. Each screen shows a name and, after Reveal, that player's secret knowledge. Next builds
 * the screen for the following index, and after the last player the mission screen follows. deal
 * fills the shared game state that reveal and the later screens read: spies, intel agent, leader,
 * skips and each player's role.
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
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Deals the roles once, then passes the device to each player in turn to reveal their own role.
 * Roles: 1 agent, 2 spy, 3 intel, 4 backup, 5 imposter, 7 loner.
 */
public class AssignScreen implements Screen
{
	/**
	 * Static, so it stays true for every later AssignScreen. Only code that sets it back to false
	 * makes the next constructor deal again, as the tests do.
	 */
	public static boolean randomized = false;

	private Stage stage;
	private Table table;

	private DoubleAgent game;

	public AssignScreen(final DoubleAgent game, final int index)
	{
		this.game = game;

		if(!randomized)
		{
			deal(game);
			randomized = true;
		}

		stage = new Stage(new StretchViewport(480,800));

		table = new Table();
		table.setFillParent(true);

		final Player player = game.players.get(index);

		final Label titleLabel = new Label("Pass the device to " + player.name, Assets.defaultLabelStyle);
		titleLabel.setWrap(true);
		titleLabel.setAlignment(Align.center);

		final ImageTextButton nextButton = new ImageTextButton("Next", Assets.mediumButtonStyle);
		nextButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					// index counts from 0, so with 5 players index 4 is the last one and leads to
					// the mission screen.
					if(index < game.players.size - 1)
					{
						game.setScreen(new AssignScreen(game, index + 1));
					}
					else
					{
						game.setScreen(new MissionScreen(game));
					}
					dispose();
				}
			}
		});

		ImageTextButton revealButton = new ImageTextButton("Reveal", Assets.mediumButtonStyle);
		revealButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					titleLabel.setText(reveal(game, player));
					// Reset clears the layout, which removes Reveal, so only the role text and
					// Next remain, with less padding below the text.
					table.reset();
					table.add(titleLabel).padBottom(100).width(400);
					table.row();
					table.add(nextButton);
				}
			}
		});

		table.add(titleLabel).padBottom(200).width(400);
		table.row();
		table.add(revealButton);

		stage.addActor(table);
	}

	// Assigns every role afresh by the number of players and the options.
	public static void deal(DoubleAgent game)
	{
		// Everything from an earlier deal is cleared first, because the same game object is reused
		// between games.
		game.spies.clear();
		game.intelAgent = null;
		game.interrogator = null;
		game.skips = 0;
		game.leader = MathUtils.random(game.players.size - 1);

		// A shuffled copy decides who gets which role, while game.players keeps its seating order
		// for the leader and the turns.
		Array<Player> shuffled = new Array<Player>(game.players);
		shuffled.shuffle();
		for(Player player : shuffled)
		{
			// Every player starts as a plain agent; the steps below overwrite only some of them.
			player.role = 1;
			player.dbl_dbl = false;
		}

		int spyCount = 2; //5-6 players
		if(shuffled.size == 10)
		{
			spyCount = 4;
		}
		else if(shuffled.size > 6)
		{
			spyCount = 3;
		}
		// The first spyCount shuffled players are the spies, so the special agent roles start at
		// index spyCount.
		for(int i = 0; i < spyCount; i++)
		{
			shuffled.get(i).role = 2;
			game.spies.add(shuffled.get(i));
		}

		int agent = spyCount; //next agent without a special role
		if(game.intel)
		{
			game.intelAgent = shuffled.get(agent++);
			game.intelAgent.role = 3;
		}
		if(game.backup)
		{
			shuffled.get(agent++).role = 4;
		}
		if(game.doubleDouble)
		{
			// agent is not advanced here, so the double-double is the first shuffled agent left
			// without intel or backup, and its role stays 1.
			shuffled.get(agent).dbl_dbl = true;
		}
		if(game.imposter)
		{
			// The imposter and loner replace the spies at indices 0 and 1, so both stay in
			// game.spies and the spy count is unchanged.
			shuffled.get(0).role = 5;
		}
		if(game.loner)
		{
			shuffled.get(1).role = 7;
		}
	}

	// What the player alone may know of the others.
	public static String reveal(DoubleAgent game, Player player)
	{
		Array<String> names = new Array<String>();
		String text;

		if(player.role == 2 || player.role == 5)
		{
			text = player.role == 5 ? "You are the Imposter, a Spy.\nThe Backup sees your name beside the Intel's." : "You are a Spy.";
			// Seeing spies list the imposter and the double-double agent as well, but never the
			// loner (role 7).
			if(!game.blindSpies)
			{
				for(Player other : game.players)
				{
					if(other != player && (other.role == 2 || other.role == 5 || other.dbl_dbl))
					{
						names.add(other.name);
					}
				}
				text += "\n\nThe other spies:";
			}
		}
		else if(player.role == 7)
		{
			text = "You are the Loner Spy.\nYou do not know the other spies.";
		}
		else if(player.role == 3)
		{
			text = "You are an Agent with the Intel.\n\nThe spies:";
			// The intel is shown game.spies without the loner, so the imposter is listed and the
			// double-double, who is not in game.spies, is not.
			for(Player other : game.spies)
			{
				if(other.role != 7)
				{
					names.add(other.name);
				}
			}
		}
		else if(player.role == 4)
		{
			// Expects an intel agent to have been dealt. With an imposter the list holds two names
			// and the text reads "is one of:"; without one, the single name is the intel.
			names.add(game.intelAgent.name);
			for(Player other : game.spies)
			{
				if(other.role == 5)
				{
					names.add(other.name);
				}
			}
			text = "You are the Backup, an Agent.\n\nThe Intel" + (names.size > 1 ? " is one of:" : ":");
		}
		else if(player.dbl_dbl)
		{
			text = "You are the Double-Double Agent.\nThe spies think you are one of them.";
		}
		else
		{
			text = "You are an Agent.";
		}

		// The names are shuffled so their order tells nothing, for example which of the backup's
		// two names is the real intel.
		names.shuffle();
		for(String name : names)
		{
			text += "\n" + name;
		}
		return text;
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
