/*
 * Builds the player list before settings. Add Player opens the platform text prompt, and the
 * MyTextInputListener callback appends a Player to game.players plus a name label and "-" delete
 * button row in playerTable. Each frame render enables Next at 5 or more players and disables Add
 * Player at 10. Next opens a new SettingsScreen, and Escape or Back opens a new MainMenuScreen.
 * The constructor registers this instance as game.playerScreen and clears game.newGame, so the
 * menu and settings screens return to this same instance with its rows and list intact.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class PlayerScreen implements Screen
{
	private Stage stage;
	private Table table;
	private Table playerTable;

	/**
	 * One callback instance serves every prompt; as an inner class it reaches game and playerTable
	 * of this screen.
	 */
	private MyTextInputListener textListener = new MyTextInputListener();

	// this is a simple callback that gets the entered text
	public class MyTextInputListener implements Input.TextInputListener
	{

		@Override
		public void input (String text)  //this responds for text entered
		{
			// Names are capped at 15 characters, e.g. a 20-character entry keeps only its first
			// 15.
			if(text.length() > 15)
			{
				text = text.substring(0,15);
			}
			// The Player and label are captured by the delete listener, so each "-" button removes
			// exactly its own row and player.
			final Player newPlayer = new Player(text);
			game.players.add(newPlayer);
			final Label name = new Label(text, Assets.defaultLabelStyle);
			playerTable.add(name);
			final ImageTextButton deleteButton = new ImageTextButton("-", Assets.smallButtonStyle);
			playerTable.add(deleteButton);
			playerTable.row();
			deleteButton.addListener(new MyInputListener() //this responds for the delete button
			{
				@Override
				public void touchUp(InputEvent event, float x, float y,int pointer, int button)
				{
					touch = false;
					if(over)
					{
						playerTable.removeActor(deleteButton);
						playerTable.removeActor(name);
						// The true argument compares by identity, so two players with the same
						// name are still removed independently.
						game.players.removeValue(newPlayer,true);
					}
				}
			});
		}
		@Override
		public void canceled () {}
	}

	private DoubleAgent game;
	private final ImageTextButton addPlayerButton;
	private final ImageTextButton continueButton;


	public PlayerScreen(DoubleAgent game)
	{
		this.game = game;
		// MainMenuScreen and SettingsScreen use this reference to come back to this instance
		// rather than build a new one.
		this.game.playerScreen = this;
		this.game.newGame = false;

		stage = new Stage(new StretchViewport(480,800)); //this will take app input

		table = new Table(); //main table for buttons
		table.setFillParent(true);
		table.align(Align.bottom);

		final Table titleTable = new Table(); 	//this will display the title
		titleTable.setFillParent(true);
		titleTable.align(Align.top);

		playerTable = new Table();
		playerTable.setFillParent(true);
		playerTable.align(Align.top);

		Label titleLabel = new Label("Add 5-10 Players", Assets.defaultLabelStyle);

		//buttons
		addPlayerButton = new ImageTextButton("Add Player", Assets.mediumButtonStyle); //open keyboard
		addPlayerButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				// The listener runs whatever the button's disabled state, so this check is what
				// stops new prompts once render has disabled the button at 10 players.
				if(!addPlayerButton.isDisabled() && over)
				{
					// The prompt is asynchronous: input() runs later with the entered text, and a
					// cancelled prompt adds nothing.
					Gdx.input.getTextInput(textListener, "Enter Player", "", ""); //take keyboard for new player
					Gdx.input.setOnscreenKeyboardVisible(true); //show it on android
				}
			}
		});

		continueButton = new ImageTextButton("Next", Assets.mediumDisabledStyle); //continue to settings
		continueButton.setDisabled(true);
		continueButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				// As with Add Player, the disabled flag set in render is checked here to hold the
				// 5-player minimum.
				if(!continueButton.isDisabled() && over)
				{
					game.setScreen(new SettingsScreen(game));
					// dispose() on this screen is empty, so the stage stays usable when
					// SettingsScreen later switches back to this instance.
					dispose();
				}
			}
		});

		table.add(addPlayerButton).pad(5); //add these to table
		table.add(continueButton).pad(5);

		playerTable.padTop(50);
		table.pad(50);

		titleTable.add(titleLabel); //add labels to their tables

		stage.addActor(titleTable); //add these to stage
		stage.addActor(playerTable);
		stage.addActor(table);

	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor(0.f, 0.f, 0.3f, 1.f); 	//set bg color
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Re-evaluated every frame so the button follows both additions and deletions; size > 4
		// means at least 5, e.g. 4 players keep Next disabled.
		if(game.players.size > 4) //Min 5 player to continue
		{
			continueButton.setStyle(Assets.mediumButtonStyle);
			continueButton.setDisabled(false);
		}
		else
		{
			continueButton.setStyle(Assets.mediumDisabledStyle);
			continueButton.setDisabled(true);
		}

		// Add Player is disabled from the 10th player on, so this screen cannot add an 11th;
		// deleting one re-enables it next frame.
		if(game.players.size == 10) //Max 10 players
		{
			addPlayerButton.setDisabled(true);
			addPlayerButton.setStyle(Assets.mediumDisabledStyle);
		}
		else
		{
			addPlayerButton.setDisabled(false);
			addPlayerButton.setStyle(Assets.mediumButtonStyle);
		}

		if(Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE) || Gdx.input.isKeyJustPressed(Input.Keys.BACK))
		{
			// Only the menu screen is new; game.playerScreen and game.players remain, so New Game
			// with newGame false returns here.
			game.setScreen(new MainMenuScreen(game));	//goto main menu
			dispose();
		}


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
		// Needed each time because this instance is shown again after other screens have taken the
		// input processor.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide()
	{

	}

	@Override
	public void dispose()
	{

	}
}
