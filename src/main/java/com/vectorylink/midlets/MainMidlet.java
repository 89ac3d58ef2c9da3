package com.vectorylink.midlets;

import java.io.IOException;

import javax.microedition.midlet.MIDlet;
import javax.microedition.pim.ContactList;

import unnamed.ArabicDialogTexts;
import unnamed.Bootstrap;
import unnamed.DialogTexts;
import unnamed.ParentScreen;
import unnamed.ResourceManager;

/**
 * The MIDlet the device starts: sets the toolkit up on the device screen, loads the resources and
 * the Arabic texts, and opens the application's start screen.
 */
public class MainMidlet extends MIDlet {
    public static final String RESOURCES = "/com/victorylink/resources/Etislat1.res";
    public static ResourceManager resources;
    public static DialogTexts lang;
    public static boolean arabic = true;
    public static boolean IS_CONTAINS_NEWFORMAT;
    private static MainMidlet instance;
    /** The address book while it is being read. */
    public ContactList addressbook;
    private ParentScreen screen;

    public MainMidlet() {
        instance = this;
    }

    public static MainMidlet getMainMidlet() {
        return instance;
    }

    protected void startApp() {
        // startApp is called again after every pause; the screen built on the first start shows
        // the program is already set up, so later calls return at once.
        if (screen != null) {
            return;
        }
        screen = new ParentScreen();
        screen.initialize(this);
        try {
            // Every screen reads its texts from these resources through BaseScreen.getString, so
            // they must be loaded before Bootstrap builds any screen.
            resources = ResourceManager.load(RESOURCES);
        } catch (IOException e) {
            // Without the resources the program cannot go on, so a failed load stops the start
            // with an unchecked exception.
            throw new IllegalStateException(e.toString());
        }
        lang = new ArabicDialogTexts();
        new Bootstrap().start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void exit() {
        destroyApp(true);
        notifyDestroyed();
    }
}
