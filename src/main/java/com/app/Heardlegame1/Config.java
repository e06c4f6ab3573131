package com.app.Heardlegame1;

public class Config {

    /**
     * Fetched once by the splash screen; its "results" array fills the quiz list.
     */
    public static String QUIZE_LINK="https://opentdb.com/api.php?amount=50&category=12&difficulty=easy&type=multiple";

    //If you set this to true, this will enable RTL (Right-to-Left) mode.
    public static final boolean ENABLE_RTL_MODE = false;

    //Set true to show or false to hide exit dialog
    public static final boolean SHOW_EXIT_DIALOG = true;

}
