package com.calviro.im.main;

/**
 * The main screen of the minimalist UI style (AppConfig.DEMO_UI_STYLE other than 0): the same screen.
 */
public class MainMinimalistActivity extends MainActivity {
}
