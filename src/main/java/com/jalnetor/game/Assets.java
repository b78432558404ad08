/*
 * Turns the packaged image and font files into drawables, fonts and widget styles, and keeps them
 * in public static fields that every screen reads. load() must run once before any screen builds
 * its widgets, because every style and drawable stays null until then. Each button has an up look
 * and a down look cut from the same texture, and the down look is drawn at half alpha. The
 * disabled styles use the faded down drawable for every state. The small font is a scaled second
 * copy of the large one.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

/**
 * The singleton-type Assets class that contains all of the style objects and assets needed which get used by the stages
 * and screens. Also sets the background. Also stores the coolDuck image for fun.
 */
public class Assets {
    /**
     * Up drawables are the resting look and Down drawables the pressed look; load() sets all of
     * them.
     */
    public static SpriteDrawable largeButtonDown;
    public static SpriteDrawable smallButtonDown;
    public static SpriteDrawable largeButtonUp;
    public static SpriteDrawable smallButtonUp;
    public static SpriteDrawable mediumButtonDown;
    public static SpriteDrawable mediumButtonUp;
    public static SpriteDrawable passButtonUp;
    public static SpriteDrawable passButtonDown;
    public static SpriteDrawable failButtonUp;
    public static SpriteDrawable failButtonDown;
    public static SpriteDrawable skipButtonUp;
    public static SpriteDrawable skipButtonDown;
    public static SpriteDrawable runButtonUp;
    public static SpriteDrawable runButtonDown;
    public static SpriteDrawable selectedButton;
    public static SpriteDrawable mainBackground;
    /**
     * The styles are built in load() from the drawables above and stay null until it runs.
     */
    public static ImageTextButton.ImageTextButtonStyle mediumButtonStyle;
    public static ImageTextButton.ImageTextButtonStyle mediumDisabledStyle;
    public static ImageTextButton.ImageTextButtonStyle largeButtonStyle;
    public static ImageTextButton.ImageTextButtonStyle largeDisabledStyle;
    public static ImageTextButton.ImageTextButtonStyle passButtonStyle;
    public static ImageTextButton.ImageTextButtonStyle failButtonStyle;
    public static ImageTextButton.ImageTextButtonStyle runButtonStyle;
    public static ImageTextButton.ImageTextButtonStyle smallButtonStyle;
    public static ImageTextButton.ImageTextButtonStyle skipButtonStyle;
    public static ImageTextButton.ImageTextButtonStyle selectedButtonStyle;
    public static BitmapFont largeButtonFont;
    public static BitmapFont smallFont;
    public static Label.LabelStyle defaultLabelStyle;
    public static Image coolDuck;

    /**
     * Each call reads the named file from the internal assets and makes a new Texture, so loading
     * one file twice gives two separate textures.
     */
    public static Texture loadTexture(String file) {
        return new Texture(Gdx.files.internal(file));
    }

    // Loads all of the assets.
    public static void load() {
        mainBackground = new SpriteDrawable(new Sprite(loadTexture("doubleAgentMain.png")));
        coolDuck = new Image(loadTexture("coolDuck.png"));
        Texture largeButton = loadTexture("largeButton.png");
        Sprite largeButtonSpriteUp =  new Sprite(largeButton);
        // The copy constructor makes a second sprite, so setting alpha on the down copy later
        // leaves the up sprite fully opaque.
        Sprite largeButtonSpriteDown = new Sprite(largeButtonSpriteUp);
        Texture smallButton = loadTexture("smallButton.png");
        Sprite smallButtonSpriteUp =  new Sprite(smallButton);
        Sprite smallButtonSpriteDown = new Sprite(smallButtonSpriteUp);
        // The medium button reuses the large texture, resized to 150x70. The down copy is made
        // after setSize, so it inherits the same 150x70 size.
        Sprite mediumButtonSpriteUp = new Sprite(largeButton);
        mediumButtonSpriteUp.setSize(150f, 70f);
        Sprite mediumButtonSpriteDown = new Sprite(mediumButtonSpriteUp);
        Texture passTexture = loadTexture("pass.png");
        Sprite passSprite = new Sprite(passTexture);
        // These down sprites are built from the texture rather than copied from a sprite, so they
        // take the texture's own size, with nothing set by hand.
        Sprite passSpriteDown = new Sprite(passTexture);
        Texture failTexture = loadTexture("sabotage.png");
        Sprite failSprite = new Sprite(failTexture);
        Sprite failSpriteDown = new Sprite(failTexture);
        Texture skipTexture = loadTexture("skipButton.png");
        Sprite skipSpriteUp = new Sprite(skipTexture);
        Sprite skipSpriteDown = new Sprite(skipTexture);
        Texture runTexture = loadTexture("runButton.png");
        Sprite runSpriteUp = new Sprite(runTexture);
        Sprite runSpriteDown = new Sprite(runTexture);
        Texture selectTexture = loadTexture("selectedButton.png");
        Sprite selectSprite = new Sprite(selectTexture);
        // Sized to 150x70 to match the medium button, which mediumButtonDown also uses as the
        // pressed look in selectedButtonStyle.
        selectSprite.setSize(150f, 70f);

        // An alpha of 0.5 draws the pressed state half transparent; the up sprites keep full
        // alpha.
        largeButtonSpriteDown.setAlpha(0.5f);
        smallButtonSpriteDown.setAlpha(0.5f);
        mediumButtonSpriteDown.setAlpha(0.5f);

        largeButtonUp = new SpriteDrawable(largeButtonSpriteUp);
        largeButtonDown = new SpriteDrawable(largeButtonSpriteDown);
        smallButtonUp = new SpriteDrawable(smallButtonSpriteUp);
        smallButtonDown = new SpriteDrawable(smallButtonSpriteDown);
        mediumButtonUp = new SpriteDrawable(mediumButtonSpriteUp);
        mediumButtonDown = new SpriteDrawable(mediumButtonSpriteDown);
        selectedButton = new SpriteDrawable(selectSprite);

        passSpriteDown.setAlpha(0.5f);
        failSpriteDown.setAlpha(0.5f);
        skipSpriteDown.setAlpha(0.5f);
        runSpriteDown.setAlpha(0.5f);

        passButtonUp = new SpriteDrawable(passSprite);
        passButtonDown = new SpriteDrawable(passSpriteDown);
        failButtonUp = new SpriteDrawable(failSprite);
        failButtonDown = new SpriteDrawable(failSpriteDown);
        skipButtonUp = new SpriteDrawable(skipSpriteUp);
        skipButtonDown = new SpriteDrawable(skipSpriteDown);
        runButtonUp = new SpriteDrawable(runSpriteUp);
        runButtonDown = new SpriteDrawable(runSpriteDown);

        largeButtonFont = new BitmapFont(Gdx.files.internal("largeButton.fnt"),
                Gdx.files.internal("largeButton_0.png"), false);

        // A separate BitmapFont is loaded from the same files so that scaling it to 0.6 does not
        // also shrink largeButtonFont, whose scale lives in its own font data.
        smallFont = new BitmapFont(Gdx.files.internal("largeButton.fnt"),
                Gdx.files.internal("largeButton_0.png"), false);
        smallFont.getData().setScale(0.6f);

        // The arguments are the up, down and checked drawables followed by the font. Using the up
        // drawable as the checked drawable means a checked button looks the same as an idle one.
        largeButtonStyle = new ImageTextButton.ImageTextButtonStyle(largeButtonUp, largeButtonDown, largeButtonUp,
                largeButtonFont);
        // The down drawable is passed for all three states, so this button looks faded whether it
        // is idle, pressed or checked.
        largeDisabledStyle = new ImageTextButton.ImageTextButtonStyle(largeButtonDown, largeButtonDown, largeButtonDown,
                largeButtonFont);
        smallButtonStyle = new ImageTextButton.ImageTextButtonStyle(smallButtonUp, smallButtonDown, smallButtonUp,
                largeButtonFont);
        mediumButtonStyle = new ImageTextButton.ImageTextButtonStyle(mediumButtonUp, mediumButtonDown, mediumButtonUp,
                smallFont);
        mediumDisabledStyle = new ImageTextButton.ImageTextButtonStyle(mediumButtonDown, mediumButtonDown,
                mediumButtonDown, smallFont);
        passButtonStyle = new ImageTextButton.ImageTextButtonStyle(passButtonUp, passButtonDown, passButtonUp,
                largeButtonFont);
        failButtonStyle = new ImageTextButton.ImageTextButtonStyle(failButtonUp, failButtonDown, failButtonUp,
                largeButtonFont);
        skipButtonStyle = new ImageTextButton.ImageTextButtonStyle(skipButtonUp, skipButtonDown, skipButtonUp,
                largeButtonFont);
        runButtonStyle = new ImageTextButton.ImageTextButtonStyle(runButtonUp, runButtonDown, runButtonUp,
                largeButtonFont);
        // Shows the selectedButton image when idle or checked, but the faded medium drawable while
        // it is being pressed.
        selectedButtonStyle = new ImageTextButton.ImageTextButtonStyle(selectedButton, mediumButtonDown, selectedButton,
                smallFont);

        // Labels use the full-size button font in white.
        defaultLabelStyle = new Label.LabelStyle(largeButtonFont, Color.WHITE);
    }
}
