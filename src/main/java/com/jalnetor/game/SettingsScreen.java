/*
 * Shows one toggle button per optional rule, each taking its text and style from a flag on game
 * and writing that flag back when tapped. Because the flags live on game, every new SettingsScreen
 * starts from the previous choices. Dependencies are kept in the listeners: backup needs intel,
 * imposter needs backup, and turning a parent off clears its children. Blind Spies and Dbl-Dbl
 * Agent exclude each other, and Loner needs at least 7 players. Back returns to the reused
 * game.playerScreen and Next starts AssignScreen; both dispose this screen's stage.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class SettingsScreen implements Screen
{
	private Stage stage;
	private Table table;
	private Table playerTable;

	private DoubleAgent game;

	public SettingsScreen(final DoubleAgent game)
	{
		this.game = game;

		stage = new Stage(new StretchViewport(480,800)); //this will take app input

		table = new Table(); //main table for buttons
		table.setFillParent(true);
		table.align(Align.bottom);

		playerTable = new Table();
		playerTable.setFillParent(true);
		playerTable.align(Align.top);

		// Each button is created with its OFF label and switched to ON text below when the stored
		// flag is set.
		final ImageTextButton blindButton = new ImageTextButton("Blind Spies: OFF", Assets.largeButtonStyle);
		if(game.blindSpies) //set display to game setting
		{
			blindButton.setText("Blind Spies: ON");
		}
		final ImageTextButton intelButton = new ImageTextButton("Intel: OFF", Assets.largeButtonStyle);
		if(game.intel)
		{
			intelButton.setText("Intel: ON");
		}
		// Backup and imposter take the disabled style unless intel and backup, on which they depend,
		// are on.
		final ImageTextButton backupButton = new ImageTextButton("Backup: OFF", game.intel ? Assets.largeButtonStyle : Assets.largeDisabledStyle);
		if(game.backup)
		{
			backupButton.setText("Backup: ON");
			backupButton.setStyle(Assets.largeButtonStyle);
		}
		// Imposter's enabled look follows game.backup, since the imposter listener refuses to turn
		// on without backup.
		final ImageTextButton imposterButton = new ImageTextButton("Imposter: OFF", game.backup ? Assets.largeButtonStyle : Assets.largeDisabledStyle);
		if(game.imposter)
		{
			imposterButton.setText("Imposter: ON");
			imposterButton.setStyle(Assets.largeButtonStyle);
		}
		final ImageTextButton lonerButton = new ImageTextButton("Loner: OFF", Assets.largeButtonStyle);
		if(game.loner)
		{
			lonerButton.setText("Loner: ON");
			lonerButton.setStyle(Assets.largeButtonStyle);
		}
		// Loner is turned off and disabled below 7 players; its listener enforces the same limit.
		if(game.players.size < 7)
		{
			lonerButton.setText("Loner: OFF");
			game.loner = false;
			lonerButton.setStyle(Assets.largeDisabledStyle);
		}
		final ImageTextButton interrogateButton = new ImageTextButton("Interrogation: OFF", Assets.largeButtonStyle);
		if(game.interrogation)
		{
			interrogateButton.setText("Interrogation: ON");
		}
		// Dbl-Dbl starts in the disabled style while blind spies is on, matching its listener,
		// which refuses to turn on in that case.
		final ImageTextButton doubleDoubleButton = new ImageTextButton("Dbl-Dbl Agent: OFF", game.blindSpies ? Assets.largeDisabledStyle : Assets.largeButtonStyle);
		if(game.doubleDouble)
		{
			doubleDoubleButton.setText("Dbl-Dbl Agent: ON");
		}
		final ImageTextButton pollScreenButton = new ImageTextButton("Quick Voting: OFF", Assets.largeButtonStyle);
		if(!game.pollScreen) //quick voting is on when the poll screen is off
		{
			pollScreenButton.setText("Quick Voting: ON");
		}

		blindButton.addListener(new MyInputListener() //code for blindButton
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				// Every touchUp override clears the shared touch flag first, whether or not the
				// release counts as a tap.
				touch = false;
				if(over)
				{
					if(game.blindSpies) //if blind spies on, turn it off
					{
						blindButton.setText("Blind Spies: OFF");
						game.blindSpies = false;
						// Turning blind spies off only restores the enabled style; doubleDouble
						// stays false until the user taps it on.
						doubleDoubleButton.setStyle(Assets.largeButtonStyle);
					}
					else //if off, turn it on
					{
						blindButton.setText("Blind Spies: ON");
						game.blindSpies = true;
						game.doubleDouble = false; //logical forms are mutually exclusive
						doubleDoubleButton.setText("Dbl-Dbl Agent: OFF");
						doubleDoubleButton.setStyle(Assets.largeDisabledStyle);
					}
				}
			}
		});

		intelButton.addListener(new MyInputListener() //code for intelButton
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					// Turning intel off cascades: backup and imposter flags and labels go OFF and
					// both buttons take the disabled style. Turning it on enables only backup's
					// style, so imposter stays disabled until backup is turned on.
					if(game.intel)
					{
						intelButton.setText("Intel: OFF");
						backupButton.setText("Backup: OFF");
						imposterButton.setText("Imposter: OFF");
						game.intel = false;
						game.backup = false; //Intel needs to be on for these to turn on
						game.imposter = false;
						backupButton.setStyle(Assets.largeDisabledStyle);
						imposterButton.setStyle(Assets.largeDisabledStyle);

					}
					else
					{
						intelButton.setText("Intel: ON");
						game.intel = true;
						backupButton.setStyle(Assets.largeButtonStyle);

					}
				}
			}
		});

		backupButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					// Tapping Backup while it is OFF and intel is off falls through both branches
					// and changes nothing.
					if(game.backup)
					{
						backupButton.setText("Backup: OFF");
						imposterButton.setText("Imposter: OFF");
						imposterButton.setStyle(Assets.largeDisabledStyle);
						game.backup = false; //backup needs to be on for this to turn on
						game.imposter = false;
					}
					else if(game.intel) //if intel on, it can turn on
					{
						backupButton.setText("Backup: ON");
						imposterButton.setStyle(Assets.largeButtonStyle);
						game.backup = true;
					}
				}
			}
		});

		imposterButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					// Imposter can always be turned off, but turning it on needs backup.
					if(game.imposter)
					{
						imposterButton.setText("Imposter: OFF");
						game.imposter = false;
					}
					else if(game.backup) //same logic as backup
					{
						imposterButton.setText("Imposter: ON");
						game.imposter = true;
					}
				}
			}
		});

		lonerButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					if(game.loner)
					{
						lonerButton.setText("Loner: OFF");
						game.loner = false;
					}
					else if(game.players.size > 6) //min 7 players
					{
						lonerButton.setText("Loner: ON");
						game.loner = true;
					}
				}
			}
		});

		interrogateButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					// Interrogation has no dependencies and simply flips.
					if(game.interrogation)
					{
						interrogateButton.setText("Interrogation: OFF");
						game.interrogation = false;
					}
					else
					{
						interrogateButton.setText("Interrogation: ON");
						game.interrogation = true;
					}
				}
			}
		});
		doubleDoubleButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					if(game.doubleDouble)
					{
						doubleDoubleButton.setText("Dbl-Dbl Agent: OFF");
						game.doubleDouble = false;
					}
					else if(!game.blindSpies) //blind and dbl_dbl are logically incompatible
					{
						doubleDoubleButton.setText("Dbl-Dbl Agent: ON");
						game.doubleDouble = true;
					}
				}
			}
		});

		pollScreenButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					//pollScreen true means quick voting is off
					if(game.pollScreen)
					{
						pollScreenButton.setText("Quick Voting: ON");
						game.pollScreen = false;
					}
					else if(!game.blindSpies)
					{
						pollScreenButton.setText("Quick Voting: OFF");
						game.pollScreen = true;
					}
				}
			}
		});

		final ImageTextButton backButton = new ImageTextButton("Back", Assets.mediumButtonStyle);
		backButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					// The player screen instance is reused, while this screen's stage is freed;
					// returning to settings builds a new SettingsScreen.
					game.setScreen(game.playerScreen);
					dispose();
				}
			}
		});

		ImageTextButton continueButton = new ImageTextButton("Next", Assets.mediumButtonStyle);
		continueButton.addListener(new MyInputListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button)
			{
				touch = false;
				if(over)
				{
					// Roles are revealed from index 0; a new SettingsScreen is built each time.
					game.setScreen(new AssignScreen(game,0));
					dispose();
				}
			}
		});

		// Each toggle spans both columns of the last row so the Back and Next pair sits centered
		// beneath; 380 wide fits inside the 480-wide viewport with the table's 50 padding on each
		// side.
		table.add(blindButton).colspan(2).width(380).height(80); //add these to table

		table.row();

		table.add(intelButton).colspan(2).width(380).height(80);

		table.row();

		table.add(backupButton).colspan(2).width(380).height(80);

		table.row();

		table.add(imposterButton).colspan(2).width(380).height(80);

		table.row();

		table.add(lonerButton).colspan(2).width(380).height(80);

		table.row();

		table.add(doubleDoubleButton).colspan(2).width(380).height(80);

		table.row();
		table.add(interrogateButton).colspan(2).width(380).height(80);

		table.row();

		table.add(pollScreenButton).colspan(2).width(380).height(80).padBottom(20);

		table.row();

		// Back and Next share one row, one column each.
		table.add(backButton).pad(5);
		table.add(continueButton).pad(5);

		playerTable.pad(5);
		table.pad(50);


		stage.addActor(playerTable); //add these to stage
		stage.addActor(table);
	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor(0.f, 0.f, 0.3f, 1.f); //set bg color
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Matches the Back button; the return after dispose keeps act and draw from running on the
		// freed stage.
		if(Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE) || Gdx.input.isKeyJustPressed(Input.Keys.BACK))
		{
			game.setScreen(game.playerScreen);
			dispose();
			return;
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
