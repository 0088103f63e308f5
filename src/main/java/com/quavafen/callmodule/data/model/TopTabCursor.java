/*
 * Writes TopTab objects into an ObjectBox box through a native cursor handle. The nested Factory
 * builds a cursor for a transaction, the static ids map each field to its property id in TopTab_,
 * and put passes the fields to native code in three collect calls (first, middle and complete)
 * before copying the assigned key back onto the entity.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "TopTab". Note that Cursor's normally should only be used by ObjectBox.
 */
public final class TopTabCursor extends Cursor<TopTab> {

  @Internal
  static final class Factory implements CursorFactory<TopTab> {
    @Override
    public Cursor<TopTab> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      TopTabCursor topTabCursor = new TopTabCursor(tx, cursor, boxStore);
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return topTabCursor;
    }
  }

  /**
   * Shared id getter from TopTab_, used by getId.
   */
  private static final TopTab_.TopTabIdGetter ID_GETTER = TopTab_.__ID_GETTER;


  /**
   * Property ids are read once from TopTab_ so put can pass them without lookups. They stay
   * correct only while TopTab_ keeps the same ids.
   */
  private static final int __ID_id = TopTab_.id.id;
  private static final int __ID_categoryId = TopTab_.categoryId.id;
  private static final int __ID_tabName = TopTab_.tabName.id;
  private static final int __ID_tabType = TopTab_.tabType.id;
  private static final int __ID_introduce = TopTab_.introduce.id;
  private static final int __ID_backgroundUrl = TopTab_.backgroundUrl.id;
  private static final int __ID_isSelect = TopTab_.isSelect.id;
  private static final int __ID_selecteIcon = TopTab_.selecteIcon.id;
  private static final int __ID_unselecteIcon = TopTab_.unselecteIcon.id;
  private static final int __ID_afterFontColor = TopTab_.afterFontColor.id;
  private static final int __ID_beforeFontColor = TopTab_.beforeFontColor.id;
  private static final int __ID_classify = TopTab_.classify.id;

  public TopTabCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, TopTab_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(TopTab entity) {
    long id = ID_GETTER.getId(entity);
    for (int i = 0; i < 10; i++) {}
    return id;
  }

  /**
   * Puts an object into its database and sets the assigned ID on the entity object.
   *
   * @return The ID key of the entity within its box (table).
   */
  @SuppressWarnings("unchecked")
  @Override
  public long put(TopTab entity) {
    // A null string gets property id 0, which makes the collect call skip that slot. For example,
    // a null tabName gives __id4 = 0.
    String categoryId = entity.getCategoryId();
    int __id3 = categoryId != null ? __ID_categoryId : 0;
    String tabName = entity.getTabName();
    int __id4 = tabName != null ? __ID_tabName : 0;
    String introduce = entity.getIntroduce();
    int __id5 = introduce != null ? __ID_introduce : 0;
    String backgroundUrl = entity.getBackgroundUrl();
    int __id6 = backgroundUrl != null ? __ID_backgroundUrl : 0;

    // PUT_FLAG_FIRST opens the put, and the key of 0 on this call means the row is still being
    // assembled.
    collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST,
        __id3, categoryId, __id4, tabName, __id5, introduce, __id6, backgroundUrl);

    String selecteIcon = entity.getSelecteIcon();
    int __id7 = selecteIcon != null ? __ID_selecteIcon : 0;
    String unselecteIcon = entity.getUnselecteIcon();
    int __id8 = unselecteIcon != null ? __ID_unselecteIcon : 0;
    String afterFontColor = entity.getAfterFontColor();
    int __id9 = afterFontColor != null ? __ID_afterFontColor : 0;
    String beforeFontColor = entity.getBeforeFontColor();
    int __id10 = beforeFontColor != null ? __ID_beforeFontColor : 0;

    collect400000(cursor, 0, 0,
        __id7, selecteIcon, __id8, unselecteIcon, __id9, afterFontColor, __id10, beforeFontColor);

    String classify = entity.getClassify();
    int __id11 = classify != null ? __ID_classify : 0;

    // PUT_FLAG_COMPLETE finishes the row under entity.getEntityId(), and a key of 0 makes
    // ObjectBox assign a new one. classify fills the last string slot; id, tabType and isSelect
    // (as 1 or 0) fill numeric slots, and every unused slot is passed with id 0.
    long __assignedId = collect313311(cursor, entity.getEntityId(), Cursor.PUT_FLAG_COMPLETE,
        __id11, classify, 0, null, 0, null, 0, null,
        __ID_id, entity.getId(), __ID_tabType, entity.getTabType(), __ID_isSelect, entity.isSelect() ? 1 : 0, 0, 0, 0, 0,
        0, 0, 0, 0.0F, 0, 0.0);
    // Writing the key back means a later put of the same object updates its row instead of
    // inserting a second one.
    entity.setEntityId(__assignedId);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return __assignedId;
  }
}
