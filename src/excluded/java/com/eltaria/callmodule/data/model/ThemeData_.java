/*
 * Describes the ThemeData entity to the ObjectBox database: its numeric entity id, names, Java
 * class, cursor factory, id getter and one Property handle per persisted field. A static
 * initializer builds the shared instance first, then each Property bound to it, then the array of
 * all properties in ordinal order, and finally marks entityId as the id property. ObjectBox reads
 * this metadata through the EntityInfo getters, and application code can use the public static
 * Property fields to build queries on ThemeData boxes. The id getter reads an object's long key
 * through getEntityId.
 */
package com.eltaria.callmodule.data.model;

import com.eltaria.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Every field is static final and is set only in the static block below, so the metadata is fixed
 * once the class loads and is shared by all callers.
 */
public final class ThemeData_ implements EntityInfo<ThemeData> {
    /**
     * Must agree with the literal returned by getEntityId; both are 3 here, so changing one
     * without the other gives ObjectBox two different ids for the same entity.
     */
    public static final int __ENTITY_ID;
    public static final String __ENTITY_NAME;
    public static final String __DB_NAME;
    public static final Class<ThemeData> __ENTITY_CLASS;
    public static final CursorFactory<ThemeData> __CURSOR_FACTORY;
    /**
     * Package-private; outside code reaches it only through getIdGetter.
     */
    @Internal
    static final ThemeData_.ThemeDataIdGetter __ID_GETTER;
    /**
     * Passed to every Property constructor so each property is tied to this entity.
     */
    public static final ThemeData_ __INSTANCE;
    /**
     * The long key property; it is the only one built with the id flag set, and __ID_PROPERTY
     * points to it as well.
     */
    public static final Property<ThemeData> entityId;
    public static final Property<ThemeData> id;
    public static final Property<ThemeData> coverUrl;
    public static final Property<ThemeData> detailCoverUrl;
    public static final Property<ThemeData> shareUrl;
    public static final Property<ThemeData> title;
    public static final Property<ThemeData> showTitle;
    public static final Property<ThemeData> ringUrl;
    public static final Property<ThemeData> videoUrl;
    public static final Property<ThemeData> likeCount;
    public static final Property<ThemeData> showLikeCount;
    public static final Property<ThemeData> type;
    public static final Property<ThemeData> categoryId;
    public static final Property<ThemeData> status;
    public static final Property<ThemeData> addType;
    public static final Property<ThemeData> imageUrl;
    public static final Property<ThemeData> author;
    public static final Property<ThemeData> templateType;
    public static final Property<ThemeData> isNew;
    public static final Property<ThemeData> adLabel;
    public static final Property<ThemeData> path;
    public static final Property<ThemeData> isLike;
    public static final Property<ThemeData> isDown;
    public static final Property<ThemeData> isCurrentTheme;
    public static final Property<ThemeData> isTheme;
    public static final Property<ThemeData> isLocal;
    public static final Property<ThemeData> coverColor;
    public static final Property<ThemeData> videoDownloadID;
    public static final Property<ThemeData> isVideoDownloadSuccess;
    public static final Property<ThemeData> isImageDownloadSuccess;
    public static final Property<ThemeData> isShowSetShowBtn;
    public static final Property<ThemeData> phoneNumber;
    public static final Property<ThemeData> ringtone;
    public static final Property<ThemeData> isSelect;
    public static final Property<ThemeData> classifyId;
    public static final Property<ThemeData> currentPage;
    public static final Property<ThemeData> isRecordAudio;
    public static final Property<ThemeData> adId;
    public static final Property<ThemeData> tag;
    public static final Property<ThemeData> isCurrentWechatTheme;
    public static final Property<ThemeData> time;
    public static final Property<ThemeData> songName;
    public static final Property<ThemeData> isPlayingRingtone;
    public static final Property<ThemeData> ringtoneHot;
    public static final Property<ThemeData> number;
    /**
     * Holds 45 properties, one per ordinal from 0 for entityId through 44 for number.
     */
    public static final Property<ThemeData>[] __ALL_PROPERTIES;
    public static final Property<ThemeData> __ID_PROPERTY;

    public ThemeData_() {
    }

    /**
     * Returns the shared array itself, so writing into the result changes the metadata seen by
     * every other caller.
     */
    public Property<ThemeData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CursorFactory<ThemeData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public String getDbName() {
        return __ENTITY_NAME;
    }

    public Class<ThemeData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public IdGetter<ThemeData> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Gives back entityId, the property built with the id flag in the static block.
     */
    public Property<ThemeData> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Returns a literal rather than reading __ENTITY_ID, so the two must be kept equal by hand.
     */
    public int getEntityId() {
        return 3;
    }

    static {
        __ENTITY_ID = 3;
        // Both names are produced by StringDecoder.decode when the class loads.
        __ENTITY_NAME = StringDecoder.decode("");
        __DB_NAME = StringDecoder.decode("");
        __ENTITY_CLASS = ThemeData.class;
        // The factory creates the cursors ObjectBox uses to read and write ThemeData objects.
        __CURSOR_FACTORY = new ThemeDataCursor.Factory();
        __ID_GETTER = new ThemeData_.ThemeDataIdGetter();
        // Must be created before any Property, because each constructor below receives this
        // instance; static fields are assigned in textual order, so moving this line lower would
        // hand null to the properties.
        __INSTANCE = new ThemeData_();
        // Uses the longer constructor with the id flag true and a separate database-name argument;
        // the second and third arguments are the zero-based ordinal and the one-based property id,
        // here 0 and 1, with Long.TYPE marking a primitive long.
        entityId = new Property(__INSTANCE, 0, 1, Long.TYPE, StringDecoder.decode(""), true, StringDecoder.decode(""));
        // Every following property keeps the pattern id = ordinal + 1, for example likeCount at
        // ordinal 9 has id 10 and number at ordinal 44 has id 45.
        id = new Property(__INSTANCE, 1, 2, String.class, StringDecoder.decode(""));
        coverUrl = new Property(__INSTANCE, 2, 3, String.class, StringDecoder.decode(""));
        detailCoverUrl = new Property(__INSTANCE, 3, 4, String.class, StringDecoder.decode(""));
        shareUrl = new Property(__INSTANCE, 4, 5, String.class, StringDecoder.decode(""));
        title = new Property(__INSTANCE, 5, 6, String.class, StringDecoder.decode(""));
        showTitle = new Property(__INSTANCE, 6, 7, String.class, StringDecoder.decode(""));
        ringUrl = new Property(__INSTANCE, 7, 8, String.class, StringDecoder.decode(""));
        videoUrl = new Property(__INSTANCE, 8, 9, String.class, StringDecoder.decode(""));
        // Integer.TYPE, Long.TYPE and Boolean.TYPE mark primitive int, long and boolean fields,
        // while String.class marks a string field.
        likeCount = new Property(__INSTANCE, 9, 10, Integer.TYPE, StringDecoder.decode(""));
        showLikeCount = new Property(__INSTANCE, 10, 11, Integer.TYPE, StringDecoder.decode(""));
        type = new Property(__INSTANCE, 11, 12, Integer.TYPE, StringDecoder.decode(""));
        categoryId = new Property(__INSTANCE, 12, 13, Integer.TYPE, StringDecoder.decode(""));
        status = new Property(__INSTANCE, 13, 14, Integer.TYPE, StringDecoder.decode(""));
        addType = new Property(__INSTANCE, 14, 15, Integer.TYPE, StringDecoder.decode(""));
        imageUrl = new Property(__INSTANCE, 15, 16, String.class, StringDecoder.decode(""));
        author = new Property(__INSTANCE, 16, 17, String.class, StringDecoder.decode(""));
        templateType = new Property(__INSTANCE, 17, 18, Integer.TYPE, StringDecoder.decode(""));
        // The first boolean property; the other is-prefixed properties below use the same
        // Boolean.TYPE form.
        isNew = new Property(__INSTANCE, 18, 19, Boolean.TYPE, StringDecoder.decode(""));
        adLabel = new Property(__INSTANCE, 19, 20, Integer.TYPE, StringDecoder.decode(""));
        path = new Property(__INSTANCE, 20, 21, String.class, StringDecoder.decode(""));
        isLike = new Property(__INSTANCE, 21, 22, Boolean.TYPE, StringDecoder.decode(""));
        isDown = new Property(__INSTANCE, 22, 23, Boolean.TYPE, StringDecoder.decode(""));
        isCurrentTheme = new Property(__INSTANCE, 23, 24, Boolean.TYPE, StringDecoder.decode(""));
        isTheme = new Property(__INSTANCE, 24, 25, Boolean.TYPE, StringDecoder.decode(""));
        isLocal = new Property(__INSTANCE, 25, 26, Boolean.TYPE, StringDecoder.decode(""));
        coverColor = new Property(__INSTANCE, 26, 27, Integer.TYPE, StringDecoder.decode(""));
        videoDownloadID = new Property(__INSTANCE, 27, 28, Long.TYPE, StringDecoder.decode(""));
        isVideoDownloadSuccess = new Property(__INSTANCE, 28, 29, Boolean.TYPE, StringDecoder.decode(""));
        isImageDownloadSuccess = new Property(__INSTANCE, 29, 30, Boolean.TYPE, StringDecoder.decode(""));
        isShowSetShowBtn = new Property(__INSTANCE, 30, 31, Boolean.TYPE, StringDecoder.decode(""));
        phoneNumber = new Property(__INSTANCE, 31, 32, String.class, StringDecoder.decode(""));
        ringtone = new Property(__INSTANCE, 32, 33, String.class, StringDecoder.decode(""));
        isSelect = new Property(__INSTANCE, 33, 34, Boolean.TYPE, StringDecoder.decode(""));
        classifyId = new Property(__INSTANCE, 34, 35, String.class, StringDecoder.decode(""));
        currentPage = new Property(__INSTANCE, 35, 36, Long.TYPE, StringDecoder.decode(""));
        isRecordAudio = new Property(__INSTANCE, 36, 37, Boolean.TYPE, StringDecoder.decode(""));
        adId = new Property(__INSTANCE, 37, 38, String.class, StringDecoder.decode(""));
        tag = new Property(__INSTANCE, 38, 39, String.class, StringDecoder.decode(""));
        isCurrentWechatTheme = new Property(__INSTANCE, 39, 40, Boolean.TYPE, StringDecoder.decode(""));
        time = new Property(__INSTANCE, 40, 41, Integer.TYPE, StringDecoder.decode(""));
        songName = new Property(__INSTANCE, 41, 42, String.class, StringDecoder.decode(""));
        isPlayingRingtone = new Property(__INSTANCE, 42, 43, Boolean.TYPE, StringDecoder.decode(""));
        ringtoneHot = new Property(__INSTANCE, 43, 44, Integer.TYPE, StringDecoder.decode(""));
        number = new Property(__INSTANCE, 44, 45, Integer.TYPE, StringDecoder.decode(""));
        // Built after every property is assigned so no slot holds null; the element order matches
        // the ordinals 0 to 44 given above.
        __ALL_PROPERTIES = new Property[]{entityId, id, coverUrl, detailCoverUrl, shareUrl, title, showTitle, ringUrl, videoUrl, likeCount, showLikeCount, type, categoryId, status, addType, imageUrl, author, templateType, isNew, adLabel, path, isLike, isDown, isCurrentTheme, isTheme, isLocal, coverColor, videoDownloadID, isVideoDownloadSuccess, isImageDownloadSuccess, isShowSetShowBtn, phoneNumber, ringtone, isSelect, classifyId, currentPage, isRecordAudio, adId, tag, isCurrentWechatTheme, time, songName, isPlayingRingtone, ringtoneHot, number};
        // The same object as entityId, so the two compare equal by reference.
        __ID_PROPERTY = entityId;
    }

    /**
     * Stateless helper held in __ID_GETTER; the single instance serves every id lookup.
     */
    @Internal
    static final class ThemeDataIdGetter implements IdGetter<ThemeData> {
        ThemeDataIdGetter() {
        }

        /**
         * Returns the object's long key through getEntityId; a null argument throws
         * NullPointerException at this call.
         */
        public long getId(ThemeData object) {
            return object.getEntityId();
        }
    }
}
