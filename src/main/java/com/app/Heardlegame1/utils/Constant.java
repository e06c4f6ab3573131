/*
 * Holds app-wide static values: a shared quiz list and a splash delay.
 */
package com.app.Heardlegame1.utils;

import com.app.Heardlegame1.models.QuizeDatabaseModal;

import java.util.ArrayList;

public class Constant {
    /**
     * One mutable list instance shared by every class that reads or fills it.
     */
    public static ArrayList<QuizeDatabaseModal>arrayList=new ArrayList<>();
    public static final int DELAY_SPLASH = 1000;
}
