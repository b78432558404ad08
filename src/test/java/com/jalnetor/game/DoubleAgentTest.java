/*
 * Drives the game through its screens with simulated button presses: menu, player entry, settings,
 * dealing, reveals, team choice, polls, mission votes, scoring, interrogation and the end screen.
 * The game instance and helpers such as press, find, text, typed, addPlayers, startGame and
 * revealAll come from ScreenTestBase. Some tests set game fields and build screens directly to
 * reach a state quickly. runMission and pollTeam replay the presses of one vote.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.when;

import org.junit.Test;
import org.mockito.InOrder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.utils.Array;

public class DoubleAgentTest extends ScreenTestBase
{
	/**
	 * Names are taken in seat order, so a game of n players holds the first n names; several tests
	 * rely on Ann and Ben being seated first.
	 */
	private static final String[] NAMES = {"Ann", "Ben", "Cid", "Dee", "Eve", "Fay", "Gus", "Hal", "Ivy", "Jon"};

	@Test
	public void menuOpensHowToPlayAndNewGame()
	{
		press("How To Play");
		assertTrue(game.getScreen() instanceof HowToScreen);
		// Presses Next 14 times from page 1, ending on the last page, which mentions Interrogation
		// and has no Next button.
		for(int page = 1; page < 15; page++)
		{
			press("Next");
		}
		assertTrue(text().contains("Interrogation"));
		assertNull(find("Next"));
		press("Menu");
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		press("How To Play");
		press("Back");
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		press("New Game");
		assertTrue(game.getScreen() instanceof PlayerScreen);
	}

	@Test
	public void playerEntryCutsNamesDeletesAndLimitsTheCount()
	{
		press("New Game");
		addPlayers("Abcdefghijklmnopqrst", "Ben", "Cid", "Dee");
		// Only the first 15 characters of the long name are expected to be kept.
		assertEquals("Abcdefghijklmno", game.players.first().name);
		press("Next");
		assertTrue(game.getScreen() instanceof PlayerScreen);
		addPlayers("Eve");
		// The minus press removes the long first name, leaving four players after a frame has run.
		press("-");
		game.render();
		assertEquals(4, game.players.size);
		assertFalse(text().contains("Abcdefghijklmno"));
		press("Next");
		assertTrue(game.getScreen() instanceof PlayerScreen);
		addPlayers("Fay", "Gus", "Hal", "Ivy", "Jon", "Kim");
		// Lee would be the eleventh player, so the count must stay at 10.
		typed.add("Lee");
		press("Add Player");
		assertEquals(10, game.players.size);
		press("Next");
		assertTrue(game.getScreen() instanceof SettingsScreen);
	}

	@Test
	public void settingsKeepTheirDependencies()
	{
		press("New Game");
		addPlayers("Ann", "Ben", "Cid", "Dee", "Eve");
		press("Next");
		// Backup cannot be turned on while Intel is off. With Intel on, Backup and Imposter can be
		// turned on, and turning Intel off clears both.
		press("Backup: OFF");
		assertFalse(game.backup);
		press("Intel: OFF");
		press("Backup: OFF");
		press("Imposter: OFF");
		assertTrue(game.intel && game.backup && game.imposter);
		press("Intel: ON");
		assertFalse(game.backup || game.imposter);
		press("Dbl-Dbl Agent: OFF");
		// Turning Blind Spies on clears the double-double agent, and the later Dbl-Dbl press
		// leaves it off.
		press("Blind Spies: OFF");
		assertTrue(game.blindSpies);
		assertFalse(game.doubleDouble);
		press("Dbl-Dbl Agent: OFF");
		press("Quick Voting: ON");
		press("Loner: OFF");
		assertFalse(game.doubleDouble || game.pollScreen || game.loner);

		// Escape leaves in the same frame as it releases the stage, and draws no more with its batch.
		clearInvocations(Gdx.gl);
		when(input.isKeyJustPressed(Input.Keys.ESCAPE)).thenReturn(true);
		game.render();
		assertTrue(game.getScreen() instanceof PlayerScreen);
		InOrder frame = inOrder(Gdx.gl);
		// The stage's shader program is deleted in this frame, and no glUseProgram call may come
		// after it.
		frame.verify(Gdx.gl).glDeleteProgram(anyInt());
		frame.verify(Gdx.gl, never()).glUseProgram(anyInt());
	}

	@Test
	public void rolesAreDealtByPlayerCountAndOptions()
	{
		game.intel = game.backup = game.imposter = game.loner = game.doubleDouble = true;
		// Pairs of player count and expected spy count; players are added to the list to reach
		// each count.
		int[][] spiesFor = {{5, 2}, {7, 3}, {10, 4}};
		for(int[] count : spiesFor)
		{
			// Players left from the last deal keep their roles until dealt afresh.
			while(game.players.size < count[0])
			{
				game.players.add(new Player(NAMES[game.players.size]));
			}
			// Clearing the static flag makes the constructor deal again for the new count.
			AssignScreen.randomized = false;
			new AssignScreen(game, 0);
			int[] roles = new int[8];
			int doubles = 0;
			for(Player player : game.players)
			{
				roles[player.role]++;
				if(player.dbl_dbl)
				{
					doubles++;
					assertEquals(1, player.role);
				}
			}
			assertEquals(count[1], game.spies.size);
			assertEquals(count[1], roles[2] + roles[5] + roles[7]);
			// The product is 1 only if there is exactly one intel, backup, imposter, loner and
			// double-double agent; a missing role gives 0, a duplicate 2 or more.
			assertEquals(1, roles[3] * roles[4] * roles[5] * roles[7] * doubles);
			assertEquals(3, game.intelAgent.role);
		}
	}

	@Test
	public void revealShowsOnlyWhatEachRoleKnows()
	{
		game.intel = game.backup = game.imposter = game.loner = game.doubleDouble = true;
		for(int i = 0; i < 7; i++)
		{
			game.players.add(new Player(NAMES[i]));
		}
		AssignScreen.deal(game);
		// Indexed by role number. With 7 players there are 3 spies, and two become the imposter
		// and loner, so byRole[2] holds the one plain spy.
		Player[] byRole = new Player[8];
		Player doubleDouble = null;
		for(Player player : game.players)
		{
			byRole[player.role] = player;
			if(player.dbl_dbl)
			{
				doubleDouble = player;
			}
		}
		String spy = AssignScreen.reveal(game, byRole[2]);
		assertTrue(spy.contains(byRole[5].name) && spy.contains(doubleDouble.name));
		assertFalse(spy.contains(byRole[7].name));
		String intel = AssignScreen.reveal(game, byRole[3]);
		assertTrue(intel.contains(byRole[2].name) && intel.contains(byRole[5].name));
		assertFalse(intel.contains(byRole[7].name) || intel.contains(doubleDouble.name));
		String backup = AssignScreen.reveal(game, byRole[4]);
		assertTrue(backup.contains(byRole[3].name) && backup.contains(byRole[5].name));
		String loner = AssignScreen.reveal(game, byRole[7]);
		assertFalse(loner.contains(byRole[2].name) || loner.contains(byRole[5].name));
		game.blindSpies = true;
		assertFalse(AssignScreen.reveal(game, byRole[2]).contains(byRole[5].name));
	}

	@Test
	public void teamMustBeFullAndTheFifthSkipForcesTheRun()
	{
		startGame("Ann", "Ben", "Cid", "Dee", "Eve");
		revealAll();
		assertTrue(game.getScreen() instanceof MissionScreen);
		int firstLeader = game.leader;
		press("Ann");
		// Three presses would make a team of 3 where round 1 with 5 players needs 2, so Run is
		// hidden until Cid is pressed again.
		press("Ben");
		press("Cid");
		assertNull(find(Assets.runButtonStyle));
		press("Cid");
		// Each skip moves the lead one seat on. The new screen clears the team, so Ann and Ben are
		// chosen again.
		for(int skip = 1; skip <= 5; skip++)
		{
			press(Assets.skipButtonStyle);
			assertEquals(skip, game.skips);
			assertEquals((firstLeader + skip) % 5, game.leader);
			press("Ann");
			press("Ben");
		}
		// After the fifth skip only Run remains, and it sends the team of Ann and Ben to the vote.
		assertNull(find(Assets.skipButtonStyle));
		press(Assets.runButtonStyle);
		assertTrue(game.getScreen() instanceof VoteScreen);
		assertEquals("Ann", game.selectedAgents.get(0).name);
		assertEquals("Ben", game.selectedAgents.get(1).name);
		for(int i = 5; i < 8; i++)
		{
			game.players.add(new Player(NAMES[i]));
		}
		// Eight players in round 4 read the last row of the team table, which gives 5.
		game.round = 4;
		assertEquals(5, MissionScreen.teamSize(game));
	}

	@Test
	public void oneSabotageFailsButRoundFourOfSevenNeedsTwo()
	{
		for(int i = 0; i < 7; i++)
		{
			game.players.add(new Player(NAMES[i]));
		}
		game.selectedAgents.addAll(game.players);
		// Seven players in round 1: one fail among two votes fails the mission and advances the
		// round.
		runMission(1, Assets.passButtonStyle, Assets.failButtonStyle);
		assertTrue(text().contains("Mission Failed!\n\n1 sabotaged"));
		assertEquals(1, game.failures);
		assertEquals(2, game.round);
		game.round = 4;
		// In round 4 with 7 players one fail still passes, and two fails are needed to fail it.
		runMission(4, Assets.failButtonStyle, Assets.passButtonStyle, Assets.passButtonStyle, Assets.passButtonStyle);
		assertEquals(1, game.successes);
		runMission(4, Assets.failButtonStyle, Assets.failButtonStyle, Assets.passButtonStyle, Assets.passButtonStyle);
		assertEquals(2, game.failures);
		// The status screen zeroes fails once it has scored the mission.
		assertEquals(0, game.fails);
	}

	@Test
	public void interrogationFollowsRoundsTwoToFourAndPassesOn()
	{
		// The double-double agent is dealt so that interrogating them can be checked to show
		// Agent.
		game.interrogation = game.doubleDouble = true;
		for(int i = 0; i < 5; i++)
		{
			game.players.add(new Player(NAMES[i]));
		}
		AssignScreen.deal(game);
		game.selectedAgents.addAll(game.players);
		// No interrogation follows round 1, so Continue leads straight to a mission.
		runMission(1, Assets.passButtonStyle, Assets.passButtonStyle);
		press("Continue");
		assertTrue(game.getScreen() instanceof MissionScreen);
		Player leader = game.players.get(game.leader);
		runMission(2, Assets.passButtonStyle, Assets.passButtonStyle, Assets.passButtonStyle);
		press("Continue");
		// After round 2 the first interrogator is the leader of that mission.
		assertTrue(text().contains("Pass the device to " + leader.name));
		// With 5 players there are two spies; the one chosen is not the leader, since the
		// interrogator has no button for themself.
		Player spy = game.spies.get(0) == leader ? game.spies.get(1) : game.spies.get(0);
		press(spy.name);
		assertTrue(text().contains(spy.name + " is a Spy."));
		press("Continue");
		assertTrue(game.getScreen() instanceof MissionScreen);
		runMission(3, Assets.passButtonStyle, Assets.failButtonStyle);
		press("Continue");
		// The spy just interrogated becomes the next interrogator.
		assertTrue(text().contains("Pass the device to " + spy.name));
		for(Player player : game.players)
		{
			if(player.dbl_dbl)
			{
				press(player.name);
				// The double-double agent is not in game.spies, so interrogation calls them an
				// Agent.
				assertTrue(text().contains(player.name + " is an Agent."));
			}
		}
	}

	/**
	 * Sets the round and opens the mission vote. For each given style it presses Continue to pass
	 * the device and then the vote button; the last vote must lead to the status screen.
	 */
	private void runMission(int round, ImageTextButton.ImageTextButtonStyle... votes)
	{
		game.round = round;
		game.setScreen(new VoteScreen(game, votes.length, 1));
		for(ImageTextButton.ImageTextButtonStyle vote : votes)
		{
			press("Continue");
			press(vote);
		}
		assertTrue(game.getScreen() instanceof StatusScreen);
	}

	@Test
	public void withQuickVotingOffEveryPlayerVotesOnTheTeam()
	{
		game.pollScreen = true;
		for(int i = 0; i < 5; i++)
		{
			game.players.add(new Player(NAMES[i]));
		}
		AssignScreen.deal(game);
		int firstLeader = game.leader;
		ImageTextButton.ImageTextButtonStyle run = Assets.runButtonStyle;
		ImageTextButton.ImageTextButtonStyle skip = Assets.skipButtonStyle;
		// Ann and Ben form the team; 3 runs out of 5 votes send it on the mission.
		pollTeam(run, skip, run, skip, run);
		assertTrue(text().contains("Ann: Run\nBen: Skip"));
		press("Continue");
		assertTrue(game.getScreen() instanceof VoteScreen);
		assertEquals("Ben", game.selectedAgents.get(1).name);
		// 2 runs out of 5 votes skip the team, counting one skip and moving the lead one seat on.
		pollTeam(run, skip, run, skip, skip);
		press("Continue");
		assertTrue(game.getScreen() instanceof MissionScreen);
		assertEquals(1, game.skips);
		assertEquals((firstLeader + 1) % 5, game.leader);
	}

	/**
	 * Opens a fresh mission screen, chooses Ann and Ben, and casts the given votes in seat order
	 * through the poll.
	 */
	private void pollTeam(ImageTextButton.ImageTextButtonStyle... votes)
	{
		game.setScreen(new MissionScreen(game));
		press("Ann");
		press("Ben");
		press("Vote");
		for(ImageTextButton.ImageTextButtonStyle vote : votes)
		{
			press("Continue");
			press(vote);
		}
	}

	@Test
	public void wholeGamePlaysToTheEndScreenAndAgain()
	{
		startGame("Ann", "Ben", "Cid", "Dee", "Eve");
		revealAll();
		// Three missions with every vote passing give the agents three successes; names in seat
		// order fill each team of 2, 3 and 2.
		for(int mission = 0; mission < 3; mission++)
		{
			int size = MissionScreen.teamSize(game);
			for(int i = 0; i < size; i++)
			{
				press(NAMES[i]);
			}
			press(Assets.runButtonStyle);
			for(int i = 0; i < size; i++)
			{
				press("Continue");
				press(Assets.passButtonStyle);
			}
			press("Continue");
		}
		assertTrue(game.getScreen() instanceof EndScreen);
		assertTrue(text().contains("Agents Win!"));
		// Play Again resets the round, the score and the spies and returns to player entry.
		press("Play Again");
		assertTrue(game.getScreen() instanceof PlayerScreen);
		assertEquals(1, game.round);
		assertEquals(0, game.successes);
		assertEquals(0, game.spies.size);
	}

	@Test
	public void spiesWinByAssassinatingTheIntel()
	{
		game.intel = true;
		for(int i = 0; i < 5; i++)
		{
			game.players.add(new Player(NAMES[i]));
		}
		AssignScreen.deal(game);
		// Three successes with Intel on open the end screen's choice of target, and pressing the
		// intel's name gives the spies the win.
		game.successes = 3;
		game.setScreen(new EndScreen(game));
		press(game.intelAgent.name);
		assertTrue(text().contains(game.intelAgent.name + " Assassinated.\nSpies Win!"));
		press("Main Menu");
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		// Main Menu also clears the game options.
		assertFalse(game.intel);
	}
}
