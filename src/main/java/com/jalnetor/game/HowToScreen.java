/*
 * Shows the game's rules as a paged tutorial. Two parallel lists, titles and pages, are both
 * indexed by the page counter. The Next and Back listeners change page and then call update(),
 * which either refreshes the two labels or, once the counter goes past either end, opens a new
 * MainMenuScreen and disposes this screen's stage. The Back and Escape keys leave the same way
 * from render(). The field initializers and the constructor read styles from Assets, so
 * Assets.load() must have run before this screen is built.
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
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * HowToScreen shows the rules one page at a time. Each page has a title and an explanation, kept in two
 * matching lists.
 */
public class HowToScreen implements Screen {
    /**
     * Both tables are added to this stage, which fills a 480x800 virtual area.
     */
    private Stage stage;
    private Table table;
    private Table buttonTable;
    private DoubleAgent game;
    /**
     * titles and pages must hold the same number of entries in the same order. update() reads both
     * with the same index and uses pages.size as the exit test, so a page with no title would make
     * titles.get throw.
     */
    private Array<String> pages;
    private Array<String> titles;
    /**
     * Field initializers run before the constructor body, so these buttons read
     * Assets.mediumButtonStyle as soon as the screen is created.
     */
    private final ImageTextButton continueButton = new ImageTextButton("Next", Assets.mediumButtonStyle);
    private final ImageTextButton backButton = new ImageTextButton("Back", Assets.mediumButtonStyle);
    private final Label titleLabel;
    private final Label instructions;
    /**
     * The pages shown run from 0 to pages.size - 1. The values -1 and pages.size tell update() to
     * leave for the main menu.
     */
    private int page = 0;

    public HowToScreen(DoubleAgent g) {

        game = g;
        // We set the stage to have a 480x800 virtual resolution which scales when running.
        stage = new Stage(new StretchViewport(480, 800));
        table = new Table();
        table.setFillParent(true);

        // A second fill-parent table, aligned to the bottom, keeps the navigation buttons at the
        // foot of the screen however tall the text in the top table grows.
        buttonTable = new Table();
        buttonTable.setFillParent(true);
        buttonTable.align(Align.bottom);

        // The titles and pages below are added in pairs by position; title n belongs to page n.
        titles = new Array<String>();
        pages = new Array<String>();

        // This adds all of the titles and all of the corresponding pages.

        titles.add("Introduction");
        titles.add("Role Assignment");
        titles.add("Missions");
        titles.add("Voting");
        titles.add("Running the Mission");
        titles.add("Mission Status");
        titles.add("Agents");
        titles.add("Spies");
        titles.add("Intel");
        titles.add("Backup");
        titles.add("Imposter");
        titles.add("Loner");
        titles.add("Double-Double Agent");
        titles.add("Blind Spies");
        // There are fifteen titles in total, matching the fifteen pages added next.
        titles.add("Interrogation");

        // The trailing newlines make the short introduction text taller on screen.
        pages.add("Double Agent is a game where players attempt to deduce one another's identities. There are" +
                " agents, and there are double agents (we will call them spies for short). The goal of the agents is " +
                "to pass a total of 3 missions while the spies must sabotage 3 missions. As soon as one team reaches " +
                "3, the game is over.\n\n\n\n\n\n\n");

        pages.add("The game begins by assigning each player their role. The device will be passed around to each " +
                "player specified DO NOT SHOW ANYONE your role when you press the 'Reveal' button. You will either be " +
                "a spy, or an agent, or perhaps one of several special roles.");

        pages.add("There is a new mission leader at the start of each round. The leader chooses the number of " +
                "players specified to send on a mission and may choose himself. While there are both spies and " +
                "agents, everyone wants to convince the others that they are agents and that means choosing players " +
                "they believe will not sabotage the mission.");

        pages.add("Once the leader has decided who is to go on a mission, each player must vote whether or not" +
                " they like the leaders' choice of players The device is passed around to each player so they can " +
                "vote to run the mission, or skip it. The majority of the vote is needed in order to run the mission. " +
                "If the vote does not pass, a new mission leader is chosen to create a new team to send on a mission." +
                " However, a mission can only be skipped up to five times. After the fifth skip, whoever the leader " +
                "chooses MUST go on the mission.");


        pages.add("Once the agents are chosen and everyone votes to send them on a mission, the fate of the mission" +
                " is up to the chosen ones. The device is passed around to each player on the mission and they are " +
                "given the option to pass, or to sabotage the mission. DO NOT SHOW ANYONE which one you choose. In " +
                "order for a mission to succeed, all players must pass the mission. One sabotage will fail the entire " +
                "mission. An exception is round 4 of a 7+ player game where 2 sabotages are required.");

        pages.add("Once the device is passed back to the mission leader, the status of the mission is displayed " +
                "stating if the mission has passed or failed, and how many of the agents sabotaged the mission. " +
                "It is up to the rest of the players to deduce who it was that sabotaged the mission and to " +
                "continuously argue over who can be trusted to send on a mission. A new mission leader starts off " +
                "the next round with updated stats in the upper left corner of the screen displaying the round " +
                "number, total successes, and total failures. Once either successes or failures reaches 3, the game " +
                "is over.");

        pages.add("The role of the agents is to successfully pass 3 missions. In order to do this they must deduce " +
                "the identities of the spies so as to send only trustworthy agents on missions. This may seem like a " +
                "simple task but expect to be constantly suspected as being a spy as there really is no good way to " +
                "prove you are not in fact a spy other than passing missions that you are sent on. And be sure to " +
                "ALWAYS pass missions.");

        pages.add("The role of the spies is to successfully sabotage 3 missions. In order to do this they must " +
                "convince the other players that they are not, in fact, spies and can be trusted to be sent on " +
                "missions. This may mean passing a mission every once in a while. Be sure to accuse others of being " +
                "spies! As a spy, you will know who the other spies are and can attempt to form a strategy to ensure " +
                "at least one of you are sent on missions. The number of spies varies with the number of players:\n5" +
                "-6 Players = 2 Spies\n7-9 Players = 3 Spies\n10 Players = 4 Spies");

        pages.add("Intel is an optional special role. A random agent receives intel at the time of role " +
                "reveal. This one agent is given the names of all of the spies. But before he goes blabbing about " +
                "how he knows who the spies are, he must be careful because at the end of the game, if the agents " +
                "are about to win with 3 passed missions, the spies are given a second chance by assassinating one " +
                "of the agents. If they assassinate the one who receieved intel, then the spies steal the win. " +
                "Recommended for 7+ players.");

        pages.add("Backup is an optional role that requires Intel. A random agent is notified who on their team" +
                " received the intel. So Backup knows who knows who the spies are. The role of the Backup is to 'back" +
                " up' the intel receiver by paying attention to what he says and does while also trying to mislead the" +
                " spies into thinking he is the one who received intel so that the spies assassinate the backup " +
                "instead of the intel receiver. Any agent can do this but only the backup knows for sure who to listen" +
                " to. Take a bullet for the team!");

        pages.add("Imposter is an optional role that requires Backup. This time, a spy is notified that he is the " +
                "Imposter. What this means is that his name shows up along with the agent who received intel when " +
                "the Backup views who it is that he is supposed to 'back up'. The advantage of this is that the " +
                "Imposter knows one of the agents is going to be trying to figure out whether or not he is the agent" +
                " that received intel, while possibly hinting at who the actual intel receiver is.");

        pages.add("Loner is an optional special spy. His name is not revealed to the other spies, nor is it " +
                "revealed to the agent with intel. The Loner Spy does not know who the other spies are but he is " +
                "still a spy and must eventually sabotage 3 missions along with the rest. Must have 7+ players.");

        pages.add("Double-Double Agent is a special AGENT. While a double agent is a spy pretending to be an agent," +
                " a double-double agent is an agent pretending to be a spy. This means the name of the double-double " +
                "agent is revealed to the other spies as if he was a spy. The spies now have the added challenge of " +
                "figuring out who among them is not actually a spy.");

        pages.add("Blind Spies is an optional setting that removes the ability for spies to know who each other are" +
                " at the start of the game. This also means there can be no Double-Double Agent");

        pages.add("Interrogation is an optional feature. After rounds 2, 3, and 4 a player is given the opportunity" +
                " to find out for sure whether another player is an agent or a spy (does not reveal special roles)." +
                " This player MUST NOT show the device when it reveals the identity but can say whatever he/she wants." +
                " Each successive interrogator is the last target of interrogation. Recommended for 7+ players.");

        // Sets the labels that we need.
        titleLabel = new Label(titles.get(0), Assets.defaultLabelStyle);
        // Starts on entry 0 to match the initial page value. With fifteen pages the first page is
        // never the last, so the default Next text is correct here.
        instructions = new Label(pages.get(0), Assets.defaultLabelStyle);

        continueButton.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The action runs on release, and only when the over flag that comes with
                // MyInputListener is set.
                touch = false;
                if (over) {
                    // page is incremented before update() so update() sees the new index. On the
                    // last page, 14, Next makes page 15, which equals pages.size, and update()
                    // returns to the menu.
                    page ++;
                    update();
                }
            }
        });

        backButton.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                touch = false;
                if (over) {
                    // On page 0, Back makes page -1, which update() treats as a request to return
                    // to the menu.
                    page --;
                    update();
                }
            }
        });


        // Align and set labels.
        instructions.setWrap(true);
        instructions.setAlignment(Align.center);
        // The title and the body share one label style, so only the body text is scaled down to 75
        // percent.
        instructions.setFontScale(0.75f);
        table.align(Align.top);
        table.add(titleLabel).padBottom(20).padTop(20);
        table.row();
        // A wrapped label needs a set width to break lines; 475 fits inside the 480-unit virtual
        // width.
        table.add(instructions).width(475).padBottom(20);


        buttonTable.add(backButton).align(Align.bottom).pad(10);
        buttonTable.add(continueButton).align(Align.bottom).pad(10);
        stage.addActor(table);
        stage.addActor(buttonTable);
    }


    /**
     * Normal render stage rules. If the back or escape key is pressed, return to main menu.
     * @param delta: The time between frames.
     */
    @Override
    public void render(float delta) {

        // Clears to dark blue before each frame is drawn.
        Gdx.gl.glClearColor(0, 0, 0.3f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // isKeyJustPressed reports a key only on the frame it goes down, so one press makes one
        // screen change. The return after dispose stops the disposed stage from being acted on or
        // drawn.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK) || Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
            // A new MainMenuScreen is built on every exit; none is cached on game.
            game.setScreen(new MainMenuScreen(game));
            dispose();
            return;
        }

        stage.act(delta);
        stage.draw();
    }


    /**
     * Sets the text labels accordingly and if needed, takes the program back to the main menu.
     */
    private void update() {
        // Leaving from either end does the same thing, returning to a new main menu and disposing
        // this screen's stage.
        if (page < 0) {
            game.setScreen(new MainMenuScreen(game));
            dispose();
        }
        else if (page == pages.size) {
            game.setScreen(new MainMenuScreen(game));
            dispose();
        }
        else {
            // On the last page the Next button reads Menu, because the next press will exit. For
            // example, at page 14 it shows Menu; pressing Back to page 13 goes to the else branch,
            // which sets it back to Next.
            if (page == pages.size - 1) {
                continueButton.setText("Menu");
                titleLabel.setText(titles.get(page));
                instructions.setText(pages.get(page));
            }
            else {
                continueButton.setText("Next");
                titleLabel.setText(titles.get(page));
                instructions.setText(pages.get(page));
            }
        }
    }


    /**
     * Releases the resources associated with the stage.
     */
    @Override
    public void dispose() {
        // Only the stage is released. The fonts and textures in Assets are shared with other
        // screens and are not touched here.
        stage.dispose();
    }


    /**
     * Unused screen methods.
     */
    @Override
    public void hide() {

    }


    /**
     * pause, resume and resize do nothing, so the stretch viewport is not updated when the window
     * size changes.
     */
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
        // Routing input to the stage lets the button listeners receive touches while this screen
        // is shown.
        Gdx.input.setInputProcessor(stage);
    }
}
