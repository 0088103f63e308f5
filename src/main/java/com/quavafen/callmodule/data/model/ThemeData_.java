/*
 * Describes the ThemeData entity to ObjectBox: entity id 3, its names, the cursor factory that
 * reads and writes rows, the id getter, and one Property descriptor per stored field. Each
 * descriptor pairs a zero-based ordinal with a one-based property id, a Java type and a database
 * name, and the same objects serve both query building and field mapping. The EntityInfo methods
 * only hand back these static fields, so the whole description is fixed once the class has
 * initialised.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ThemeData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ThemeData_ implements EntityInfo<ThemeData> {

  /**
   * Model id of the entity; any change here has to be matched in the literal that getEntityId
   * returns.
   */
  public static final int __ENTITY_ID = 3;
  public static final String __ENTITY_NAME = StringDecoder.decode("");
  public static final String __DB_NAME = StringDecoder.decode("");
  public static final Class<ThemeData> __ENTITY_CLASS = ThemeData.class;

  /**
   * One shared factory that the store uses to open a ThemeDataCursor for a transaction;
   * getCursorFactory returns it.
   */
  public static final CursorFactory<ThemeData> __CURSOR_FACTORY = new ThemeDataCursor.Factory();

  /**
   * Package-private, so only code in this package reads it directly; other callers reach it
   * through getIdGetter.
   */
  @Internal
  static final ThemeDataIdGetter __ID_GETTER = new ThemeDataIdGetter();

  /**
   * Must stay above the Property fields: static fields initialise in textual order, and each
   * Property below takes __INSTANCE as its owning entity, which would still be null if this line
   * came later.
   */
  public static final ThemeData_ __INSTANCE = new ThemeData_();

  /**
   * The primary-key property: ordinal 0, property id 1, a long, with the true argument marking it
   * as the id. In every descriptor the second argument is the ordinal and the third is the ordinal
   * plus one, e.g. number has ordinal 44 and id 45.
   */
  public static final Property<ThemeData> entityId = new Property<>(__INSTANCE, 0, 1, long.class, StringDecoder.decode(""), true, StringDecoder.decode(""));
  public static final Property<ThemeData> id = new Property<>(__INSTANCE, 1, 2, String.class, StringDecoder.decode(""));
  public static final Property<ThemeData> coverUrl = new Property<>(__INSTANCE, 2, 3, String.class, StringDecoder.decode(""));
  public static final Property<ThemeData> detailCoverUrl = new Property<>(__INSTANCE, 3, 4, String.class, StringDecoder.decode(""));
  public static final Property<ThemeData> shareUrl = new Property<>(__INSTANCE, 4, 5, String.class, StringDecoder.decode(""));
  public static final Property<ThemeData> title = new Property<>(__INSTANCE, 5, 6, String.class, StringDecoder.decode(""));
  public static final Property<ThemeData> showTitle = new Property<>(__INSTANCE, 6, 7, String.class, StringDecoder.decode(""));
  public static final Property<ThemeData> ringUrl = new Property<>(__INSTANCE, 7, 8, String.class, StringDecoder.decode(""));
  public static final Property<ThemeData> videoUrl = new Property<>(__INSTANCE, 8, 9, String.class, StringDecoder.decode(""));
  public static final Property<ThemeData> likeCount = new Property<>(__INSTANCE, 9, 10, int.class, StringDecoder.decode(""));
  public static final Property<ThemeData> showLikeCount = new Property<>(__INSTANCE, 10, 11, int.class, StringDecoder.decode(""));
  public static final Property<ThemeData> type = new Property<>(__INSTANCE, 11, 12, int.class, StringDecoder.decode(""));
  public static final Property<ThemeData> categoryId = new Property<>(__INSTANCE, 12, 13, int.class, StringDecoder.decode(""));
  public static final Property<ThemeData> status = new Property<>(__INSTANCE, 13, 14, int.class, StringDecoder.decode(""));
  public static final Property<ThemeData> addType = new Property<>(__INSTANCE, 14, 15, int.class, StringDecoder.decode(""));
  public static final Property<ThemeData> imageUrl = new Property<>(__INSTANCE, 15, 16, String.class, StringDecoder.decode(""));
  public static final Property<ThemeData> author = new Property<>(__INSTANCE, 16, 17, String.class, StringDecoder.decode(""));
  public static final Property<ThemeData> templateType = new Property<>(__INSTANCE, 17, 18, int.class, StringDecoder.decode(""));
  public static final Property<ThemeData> isNew = new Property<>(__INSTANCE, 18, 19, boolean.class, StringDecoder.decode(""));
  public static final Property<ThemeData> adLabel = new Property<>(__INSTANCE, 19, 20, int.class, StringDecoder.decode(""));
  public static final Property<ThemeData> path = new Property<>(__INSTANCE, 20, 21, String.class, StringDecoder.decode(""));
  public static final Property<ThemeData> isLike = new Property<>(__INSTANCE, 21, 22, boolean.class, StringDecoder.decode(""));
  public static final Property<ThemeData> isDown = new Property<>(__INSTANCE, 22, 23, boolean.class, StringDecoder.decode(""));
  public static final Property<ThemeData> isCurrentTheme = new Property<>(__INSTANCE, 23, 24, boolean.class, StringDecoder.decode(""));
  public static final Property<ThemeData> isTheme = new Property<>(__INSTANCE, 24, 25, boolean.class, StringDecoder.decode(""));
  public static final Property<ThemeData> isLocal = new Property<>(__INSTANCE, 25, 26, boolean.class, StringDecoder.decode(""));
  public static final Property<ThemeData> coverColor = new Property<>(__INSTANCE, 26, 27, int.class, StringDecoder.decode(""));
  public static final Property<ThemeData> videoDownloadID = new Property<>(__INSTANCE, 27, 28, long.class, StringDecoder.decode(""));
  public static final Property<ThemeData> isVideoDownloadSuccess = new Property<>(__INSTANCE, 28, 29, boolean.class, StringDecoder.decode(""));
  public static final Property<ThemeData> isImageDownloadSuccess = new Property<>(__INSTANCE, 29, 30, boolean.class, StringDecoder.decode(""));
  public static final Property<ThemeData> isShowSetShowBtn = new Property<>(__INSTANCE, 30, 31, boolean.class, StringDecoder.decode(""));
  public static final Property<ThemeData> phoneNumber = new Property<>(__INSTANCE, 31, 32, String.class, StringDecoder.decode(""));
  public static final Property<ThemeData> ringtone = new Property<>(__INSTANCE, 32, 33, String.class, StringDecoder.decode(""));
  public static final Property<ThemeData> isSelect = new Property<>(__INSTANCE, 33, 34, boolean.class, StringDecoder.decode(""));
  public static final Property<ThemeData> classifyId = new Property<>(__INSTANCE, 34, 35, String.class, StringDecoder.decode(""));
  public static final Property<ThemeData> currentPage = new Property<>(__INSTANCE, 35, 36, long.class, StringDecoder.decode(""));
  public static final Property<ThemeData> isRecordAudio = new Property<>(__INSTANCE, 36, 37, boolean.class, StringDecoder.decode(""));
  public static final Property<ThemeData> adId = new Property<>(__INSTANCE, 37, 38, String.class, StringDecoder.decode(""));
  public static final Property<ThemeData> tag = new Property<>(__INSTANCE, 38, 39, String.class, StringDecoder.decode(""));
  public static final Property<ThemeData> isCurrentWechatTheme = new Property<>(__INSTANCE, 39, 40, boolean.class, StringDecoder.decode(""));
  public static final Property<ThemeData> time = new Property<>(__INSTANCE, 40, 41, int.class, StringDecoder.decode(""));
  public static final Property<ThemeData> songName = new Property<>(__INSTANCE, 41, 42, String.class, StringDecoder.decode(""));
  public static final Property<ThemeData> isPlayingRingtone = new Property<>(__INSTANCE, 42, 43, boolean.class, StringDecoder.decode(""));
  public static final Property<ThemeData> ringtoneHot = new Property<>(__INSTANCE, 43, 44, int.class, StringDecoder.decode(""));
  public static final Property<ThemeData> number = new Property<>(__INSTANCE, 44, 45, int.class, StringDecoder.decode(""));

  /**
   * Holds all 45 descriptors in ordinal order, so entry i has ordinal i. A new field needs the
   * next ordinal and id and a matching entry at the end of this array.
   */
  @SuppressWarnings("unchecked")
  public static final Property<ThemeData>[] __ALL_PROPERTIES = new Property[]{
      entityId,
      id,
      coverUrl,
      detailCoverUrl,
      shareUrl,
      title,
      showTitle,
      ringUrl,
      videoUrl,
      likeCount,
      showLikeCount,
      type,
      categoryId,
      status,
      addType,
      imageUrl,
      author,
      templateType,
      isNew,
      adLabel,
      path,
      isLike,
      isDown,
      isCurrentTheme,
      isTheme,
      isLocal,
      coverColor,
      videoDownloadID,
      isVideoDownloadSuccess,
      isImageDownloadSuccess,
      isShowSetShowBtn,
      phoneNumber,
      ringtone,
      isSelect,
      classifyId,
      currentPage,
      isRecordAudio,
      adId,
      tag,
      isCurrentWechatTheme,
      time,
      songName,
      isPlayingRingtone,
      ringtoneHot,
      number
  };

  /**
   * Declared after entityId so the alias is not null when it is assigned; getIdProperty returns
   * it.
   */
  public static final Property<ThemeData> __ID_PROPERTY = entityId;

  @Internal
  static final class ThemeDataIdGetter implements IdGetter<ThemeData> {
    /**
     * Returns the object's long key unchanged; ObjectBox treats a key of 0 as an object that has
     * not been stored yet.
     */
    @Override
    public long getId(ThemeData object) {
      long entityId = object.getEntityId();
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return entityId;
    }
  }

  @Override
  public Property<ThemeData>[] getAllProperties() {
    Property<ThemeData>[] properties = __ALL_PROPERTIES;
    for (int i = 0; i < 10; i++) {}
    return properties;
  }

  @Override
  public Property<ThemeData> getIdProperty() {
    Property<ThemeData> property = __ID_PROPERTY;
    for (int i = 0; i < 10; i++) {}
    return property;
  }

  @Override
  public CursorFactory<ThemeData> getCursorFactory() {
    CursorFactory<ThemeData> factory = __CURSOR_FACTORY;
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return factory;
  }

  /**
   * Hands out the single shared ThemeDataIdGetter; it has no fields, so one instance serves every
   * caller.
   */
  @Override
  public IdGetter<ThemeData> getIdGetter() {
    ThemeDataIdGetter getter = __ID_GETTER;
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return getter;
  }

  @Override
  public String getDbName() {
    String name = __ENTITY_NAME;
    for (int i = 0; i < 10; i++) {}
    return name;
  }

  /**
   * Returns __ENTITY_NAME, which is computed once during class initialisation.
   */
  @Override
  public String getEntityName() {
    String name = __ENTITY_NAME;
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return name;
  }

  /**
   * Class token that ties this descriptor to ThemeData.
   */
  @Override
  public Class<ThemeData> getEntityClass() {
    Class<ThemeData> entityClass = __ENTITY_CLASS;
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return entityClass;
  }

  /**
   * Returns 3, the same value as __ENTITY_ID.
   */
  @Override
  public int getEntityId() {
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return 3;
  }
}
