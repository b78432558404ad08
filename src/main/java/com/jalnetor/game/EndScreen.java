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
 * The EndScreen sets up the game over screen which indicates whether the agents or spies won. There is also the
 * opportunity to execute the intel if that special role is set.
 */
public class EndScreen implements Screen {
    private Stage stage;
    private Table table;
    private DoubleAgent game;

    public EndScreen(DoubleAgent g) {
        game = g;

        // We set the stage to have a 480x800 virtual resolution which scales when running.
        stage = new Stage(new StretchViewport(480, 800));
        table = new Table();

        table.setFillParent(true);
        table.align(Align.bottom);

        final Label titleLabel = new Label("", Assets.defaultLabelStyle);


        // If the agents won, then we check for intel. Otherwise, spies win
        // and there is no need for that option.
        if (game.successes == 3) {
            if (game.intel) {
                // Since there is an option that the agents did not win, We must do some special things.
                Table agentTable = new Table();
                agentTable.setFillParent(true);
                Label agentLabel = new Label("Spies, this is your last chance! Guess which agent received the " +
                        "intel, assassinate him, and win!", Assets.defaultLabelStyle);
                agentLabel.setWrap(true);
                agentLabel.setAlignment(Align.center);
                agentTable.add(agentLabel).width(400).padBottom(20);
                agentTable.row();

                // Iterate through the list of players, add all agents and the loner spy into buttons.
                for (final Player agent : game.players) {
                    final int role = agent.role;
                    // Buttons are offered for every role except 2 and any role of 5 or more, with
                    // role 7 added back in; this list is the set of assassination targets.
                    if (role != 2 && role < 5 || role == 7) {

                        // Generates a button and sets a listener.
                        ImageTextButton agentButton = new ImageTextButton(agent.name, Assets.mediumButtonStyle);
                        agentButton.addListener(new MyInputListener() {
                            @Override
                            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                touch = false;
                                if (over) {
                                    // If Intel agent chosen, spies win, otherwise agents win.
                                    if (role == 3) {
                                        titleLabel.setText(game.intelAgent.name + " Assassinated.\nSpies Win!\n\nSpies:\n");
                                    }
                                    else {
                                        titleLabel.setText(game.intelAgent.name + " is safe.\nAgents Win!\n\nSpies:\n");
                                    }

                                    // Adds the names of the spies, leaving out the loner spy.
                                    for (Player spy : game.spies) {
                                        if (spy.role != 7) {
                                            titleLabel.setText(titleLabel.getText() + "\n" + spy.name);
                                        }
                                    }
                                    // Swapping tables replaces the target list with the result and
                                    // menu buttons, which were hidden until a choice was made.
                                    stage.clear();
                                    stage.addActor(table);
                                }
                            }
                        });

                        // Adds the agent to the table and adds a row.
                        agentTable.add(agentButton);
                        agentTable.row();
                    }
                }

                // The intel table is shown first.
                stage.addActor(agentTable);
            }
            else {
                // Default win for agents as there is no Intel.
                titleLabel.setText("Agents Win!\n\nSpies:\n");
                stage.addActor(table);
            }
        }
        else {
            // Default win for spies.
            titleLabel.setText("Spies Win!\n\nSpies:\n");
            stage.addActor(table);
        }

        // Lists the spies, leaving out the loner spy.
        for (Player spy : game.spies) {
            if (spy.role != 7) {
                titleLabel.setText(titleLabel.getText() + "\n" + spy.name);
            }
        }

        // Goes back to the main menu and sets up all of the default roles, teams, etc.
        ImageTextButton priorButton = new ImageTextButton("Main Menu", Assets.mediumButtonStyle);
        priorButton.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                touch = false;
                if (over) {
                    resetFull(game);
                    dispose();
                }
            }
        });

        // Goes back to the player screen with any of the special rules maintained.
        ImageTextButton nextButton = new ImageTextButton("Play Again", Assets.mediumButtonStyle);
        nextButton.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                touch = false;
                if (over) {
                    resetCurrent(game);
                    game.setScreen(game.playerScreen);
                    // Disposed after switching screens; this screen is rebuilt each game, while
                    // playerScreen is kept and reused.
                    dispose();
                }
            }
        });

        // Adding all of the buttons and labels to the table.
        titleLabel.setAlignment(Align.center);
        table.add(titleLabel).colspan(2).padBottom(300);
        table.row();
        table.add(priorButton).pad(5);
        table.add(nextButton).pad(5);
        table.pad(50);
    }


    /**
     *  Resets the round, the score, the spies and all player roles so the same players can play again.
     * @param game: The uppermost class that has all of the players and their roles.
     */
    private static void resetCurrent(DoubleAgent game) {
        // Round starts at 1 while the score counters start at 0.
        game.round = 1;
        game.failures = 0;
        game.successes = 0;
        game.spies.clear();

        for (Player player : game.players) {
            // Every player goes back to role 1 so roles can be dealt again; randomized is cleared
            // for the same reason.
            player.role = 1;
        }
        AssignScreen.randomized = false;
    }


    /**
     * Uses resetCurrent(), turns off all of the special roles and returns to the main menu.
     * @param game: The uppermost class that has all of the players and their roles.
     */
    public static void resetFull(DoubleAgent game) {
        resetCurrent(game);
        game.intel = false;
        game.blindSpies = false;
        game.backup = false;
        game.imposter = false;
        game.loner = false;
        // A fresh menu screen is made here; the caller disposes its own screen.
        game.setScreen(new MainMenuScreen(game));
    }


    /**
     * Normal render stage rules.
     * @param delta: The time between frames.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0.3f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }


    /**
     * Disposes of the stage.
     */
    @Override
    public void dispose() {
        stage.dispose();
    }


    /**
     * Unused screen methods.
     */
    @Override
    public void hide() {

    }


    @Override
    public void pause() {

    }


    @Override
    public void resume() {

    }


    @Override
    public void resize(int width, int height) {

    }


    /**
     * Shows the current screen and makes the stage an input processor.
     */
    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }
}
