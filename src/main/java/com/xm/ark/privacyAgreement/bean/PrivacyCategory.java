/*
 * Category name constants, each a string produced by StringDecoder.decrypt when the interface is
 * initialized. As interface fields they are implicitly public, static and final, so every reader
 * shares the same decoded value.
 */
package com.xm.ark.privacyAgreement.bean;

import com.quavafen.callshow.StringDecoder;

public interface PrivacyCategory {

    /**
     * Each value comes from a method call, so none is a compile-time constant. Callers can't use
     * them as switch case labels, and their values aren't inlined into other classes. The first
     * read of any field initializes the interface and decodes every field listed here at once.
     */
    String STEP = StringDecoder.decrypt("");

    String IDIOM = StringDecoder.decrypt("");

    String ANSWER = StringDecoder.decrypt("");

    String SPELLING = StringDecoder.decrypt("");

    String CHARACTER = StringDecoder.decrypt("");

    String WORD = StringDecoder.decrypt("");

    String EC = StringDecoder.decrypt("");

    String SYNTHETIC = StringDecoder.decrypt("");

    String LINK = StringDecoder.decrypt("");

    String CLEAN_GAME = StringDecoder.decrypt("");

    String SIMULATION = StringDecoder.decrypt("");

    String BUSINESS = StringDecoder.decrypt("");

    String TOWER_DEFENSE = StringDecoder.decrypt("");

    String SONG = StringDecoder.decrypt("");

    String XIUXIAN = StringDecoder.decrypt("");

    String XILIANG_GAME = StringDecoder.decrypt("");

    String LUCKY_MONEY = StringDecoder.decrypt("");

    String ROLE_PLAY = StringDecoder.decrypt("");

    String GAME_BOX = StringDecoder.decrypt("");

    String CLEAN = StringDecoder.decrypt("");

    String CALLSHOW = StringDecoder.decrypt("");

    String LAIDIANSHAN = StringDecoder.decrypt("");

    String WIFI = StringDecoder.decrypt("");

    String CHARGE = StringDecoder.decrypt("");

    String BATTERY = StringDecoder.decrypt("");

    String BROWSER = StringDecoder.decrypt("");

    String INPUT = StringDecoder.decrypt("");

    String WEATHER = StringDecoder.decrypt("");

    String CALENDAR = StringDecoder.decrypt("");

    String TRAFFIC = StringDecoder.decrypt("");

    String BILL = StringDecoder.decrypt("");

    String RING = StringDecoder.decrypt("");

    String WALLPAPER = StringDecoder.decrypt("");

    String INTEGRAL_WALL = StringDecoder.decrypt("");

    String KOI = StringDecoder.decrypt("");

    String CAMERA = StringDecoder.decrypt("");

    String VIDEO_EDITOR = StringDecoder.decrypt("");

    String CAR = StringDecoder.decrypt("");

    String SHORT_VIDEO = StringDecoder.decrypt("");

    String MAP = StringDecoder.decrypt("");

    String SLOT = StringDecoder.decrypt("");

    /**
     * If decrypt throws for any field, initialization fails with ExceptionInInitializerError.
     * After that, every read of any field in this interface throws NoClassDefFoundError.
     */
    String OTHER = StringDecoder.decrypt("");

    String GAME_2048 = StringDecoder.decrypt("");

    String PLINKO = StringDecoder.decrypt("");

    String TEST = StringDecoder.decrypt("");

    String PLACE = StringDecoder.decrypt("");

    String CULTIVATE = StringDecoder.decrypt("");

    String FIND = StringDecoder.decrypt("");

    String BIG_WORD = StringDecoder.decrypt("");

    String MAGNIFIER = StringDecoder.decrypt("");

    String LIGHT_HEALTHY = StringDecoder.decrypt("");

    String ROGUELIKE = StringDecoder.decrypt("");

    String EMULATOR = StringDecoder.decrypt("");

    String NOVEL = StringDecoder.decrypt("");

    String FILE_MANAGER = StringDecoder.decrypt("");

    String VOICE_LIVE = StringDecoder.decrypt("");

    String ATTENDANCE = StringDecoder.decrypt("");

    String MENSTRUATION = StringDecoder.decrypt("");

    String SCAN = StringDecoder.decrypt("");

    String WIDGET = StringDecoder.decrypt("");

    /**
     * A new category is added as another field of the same form. It adds one more decrypt call to
     * the interface's one-time initialization.
     */
    String SHORT_DRAMA = StringDecoder.decrypt("");
}
