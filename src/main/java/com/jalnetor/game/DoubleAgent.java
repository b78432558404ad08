package com.jalnetor.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.utils.Array;

/**
 * The game class; holds the players, the options and the score that the screens share.
 */
public class DoubleAgent extends Game
{
	public Array<Player> players = new Array<Player>();
	/**
	 * Filled by deal with roles 2, 5 and 7; it never holds the Double-Double.
	 */
	public Array<Player> spies = new Array<Player>();
	public Array<Player> selectedAgents = new Array<Player>();
	public Player intelAgent;
	public PlayerScreen playerScreen;
	public boolean newGame = true;

	public boolean intel, blindSpies, backup, imposter, loner, interrogation, doubleDouble;
	public boolean pollScreen; //false means quick voting is on

	/**
	 * Counts from 1 to 5; team sizes are indexed by round - 1.
	 */
	public int round = 1;
	public int successes, failures;
	public int passes, fails; //votes of the mission being run
	public int leader; //index into players
	public int skips;
	public Player interrogator; //the next to interrogate, once interrogation has begun

	@Override
	public void create()
	{
		Assets.load();
		setScreen(new MainMenuScreen(this));
	}
}
