/*
 * ObjectBox cursor for ThemeData that writes one entity through a chain of native calls on the
 * same open put. Four calls carry four strings each and six calls carry four numbers each. A final
 * call adds one more string and three numbers, completes the put and returns the key, which covers
 * 44 properties: 17 strings and 27 numbers. Booleans are stored as 1 or 0. The box key is read
 * from and written to entityId, apart from the string id property.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "ThemeData". Note that Cursor's normally should only be used by ObjectBox.
 */
public final class ThemeDataCursor extends Cursor<ThemeData> {

  /**
   * Lets ObjectBox build this cursor for a given transaction and native cursor handle.
   */
  @Internal
  static final class Factory implements CursorFactory<ThemeData> {
    @Override
    public Cursor<ThemeData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new ThemeDataCursor(tx, cursor, boxStore);
    }
  }

  /**
   * Supplies getId from the ThemeData_ model.
   */
  private static final ThemeData_.ThemeDataIdGetter ID_GETTER = ThemeData_.__ID_GETTER;

  /**
   * Property ids of the ThemeData_ model, read once when the class loads, and each write pairs one
   * of them with its value. __ID_id is the id of the string property named id, not the box key.
   */
  private static final int __ID_id = ThemeData_.id.id;
  private static final int __ID_coverUrl = ThemeData_.coverUrl.id;
  private static final int __ID_detailCoverUrl = ThemeData_.detailCoverUrl.id;
  private static final int __ID_shareUrl = ThemeData_.shareUrl.id;
  private static final int __ID_title = ThemeData_.title.id;
  private static final int __ID_showTitle = ThemeData_.showTitle.id;
  private static final int __ID_ringUrl = ThemeData_.ringUrl.id;
  private static final int __ID_videoUrl = ThemeData_.videoUrl.id;
  private static final int __ID_likeCount = ThemeData_.likeCount.id;
  private static final int __ID_showLikeCount = ThemeData_.showLikeCount.id;
  private static final int __ID_type = ThemeData_.type.id;
  private static final int __ID_categoryId = ThemeData_.categoryId.id;
  private static final int __ID_status = ThemeData_.status.id;
  private static final int __ID_addType = ThemeData_.addType.id;
  private static final int __ID_imageUrl = ThemeData_.imageUrl.id;
  private static final int __ID_author = ThemeData_.author.id;
  private static final int __ID_templateType = ThemeData_.templateType.id;
  private static final int __ID_isNew = ThemeData_.isNew.id;
  private static final int __ID_adLabel = ThemeData_.adLabel.id;
  private static final int __ID_path = ThemeData_.path.id;
  private static final int __ID_isLike = ThemeData_.isLike.id;
  private static final int __ID_isDown = ThemeData_.isDown.id;
  private static final int __ID_isCurrentTheme = ThemeData_.isCurrentTheme.id;
  private static final int __ID_isTheme = ThemeData_.isTheme.id;
  private static final int __ID_isLocal = ThemeData_.isLocal.id;
  private static final int __ID_coverColor = ThemeData_.coverColor.id;
  private static final int __ID_videoDownloadID = ThemeData_.videoDownloadID.id;
  private static final int __ID_isVideoDownloadSuccess = ThemeData_.isVideoDownloadSuccess.id;
  private static final int __ID_isImageDownloadSuccess = ThemeData_.isImageDownloadSuccess.id;
  private static final int __ID_isShowSetShowBtn = ThemeData_.isShowSetShowBtn.id;
  private static final int __ID_phoneNumber = ThemeData_.phoneNumber.id;
  private static final int __ID_ringtone = ThemeData_.ringtone.id;
  private static final int __ID_isSelect = ThemeData_.isSelect.id;
  private static final int __ID_classifyId = ThemeData_.classifyId.id;
  private static final int __ID_currentPage = ThemeData_.currentPage.id;
  private static final int __ID_isRecordAudio = ThemeData_.isRecordAudio.id;
  private static final int __ID_adId = ThemeData_.adId.id;
  private static final int __ID_tag = ThemeData_.tag.id;
  private static final int __ID_isCurrentWechatTheme = ThemeData_.isCurrentWechatTheme.id;
  private static final int __ID_time = ThemeData_.time.id;
  private static final int __ID_songName = ThemeData_.songName.id;
  private static final int __ID_isPlayingRingtone = ThemeData_.isPlayingRingtone.id;
  private static final int __ID_ringtoneHot = ThemeData_.ringtoneHot.id;
  private static final int __ID_number = ThemeData_.number.id;

  /**
   * Binds the base Cursor to the transaction, the native cursor and the ThemeData_ entity info.
   */
  public ThemeDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ThemeData_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(ThemeData entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its database and sets the assigned ID on the entity object.
   *
   * @return The ID key of the entity within its box (table).
   */
  @Override
  public long put(ThemeData entity) {
    // Each string is paired with its property id, or with 0 when it is null, so that slot carries
    // no value.
    String id = entity.getId();
    int __id_id = id != null ? __ID_id : 0;
    String coverUrl = entity.getCoverUrl();
    int __id_coverUrl = coverUrl != null ? __ID_coverUrl : 0;
    String detailCoverUrl = entity.getDetailCoverUrl();
    int __id_detailCoverUrl = detailCoverUrl != null ? __ID_detailCoverUrl : 0;
    String shareUrl = entity.getShareUrl();
    int __id_shareUrl = shareUrl != null ? __ID_shareUrl : 0;
    // First part of the put, flagged PUT_FLAG_FIRST. Each collect400000 call takes four string
    // pairs, so the 16 strings before songName need four calls.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
        __id_id, id, __id_coverUrl, coverUrl, __id_detailCoverUrl, detailCoverUrl, __id_shareUrl, shareUrl);

    // Second string group, with the same null rule; the values sent by the first call stay in the
    // open put.
    String title = entity.getTitle();
    int __id_title = title != null ? __ID_title : 0;
    String showTitle = entity.getShowTitle();
    int __id_showTitle = showTitle != null ? __ID_showTitle : 0;
    String ringUrl = entity.getRingUrl();
    int __id_ringUrl = ringUrl != null ? __ID_ringUrl : 0;
    String videoUrl = entity.getVideoUrl();
    int __id_videoUrl = videoUrl != null ? __ID_videoUrl : 0;
    // The middle parts pass flags 0 and add their values to the put already open on this cursor.
    collect400000(cursor, 0, 0,
        __id_title, title, __id_showTitle, showTitle, __id_ringUrl, ringUrl, __id_videoUrl, videoUrl);

    String imageUrl = entity.getImageUrl();
    int __id_imageUrl = imageUrl != null ? __ID_imageUrl : 0;
    String author = entity.getAuthor();
    int __id_author = author != null ? __ID_author : 0;
    String path = entity.getPath();
    int __id_path = path != null ? __ID_path : 0;
    String phoneNumber = entity.getPhoneNumber();
    int __id_phoneNumber = phoneNumber != null ? __ID_phoneNumber : 0;
    collect400000(cursor, 0, 0,
        __id_imageUrl, imageUrl, __id_author, author, __id_path, path, __id_phoneNumber, phoneNumber);

    // Last string group before the numbers; after this call, every string except songName is in
    // the put.
    String ringtone = entity.getRingtone();
    int __id_ringtone = ringtone != null ? __ID_ringtone : 0;
    String classifyId = entity.getClassifyId();
    int __id_classifyId = classifyId != null ? __ID_classifyId : 0;
    String adId = entity.getAdId();
    int __id_adId = adId != null ? __ID_adId : 0;
    String tag = entity.getTag();
    int __id_tag = tag != null ? __ID_tag : 0;
    collect400000(cursor, 0, 0,
        __id_ringtone, ringtone, __id_classifyId, classifyId, __id_adId, adId, __id_tag, tag);

    // Numbers go in four per call, with no null check, unlike the strings.
    collect004000(cursor, 0, 0,
        __ID_likeCount, entity.getLikeCount(), __ID_showLikeCount, entity.getShowLikeCount(), __ID_type, entity.getType(), __ID_categoryId, entity.getCategoryId());
    // Booleans become 1 or 0; for example, isNew true is written as 1.
    collect004000(cursor, 0, 0,
        __ID_status, entity.getStatus(), __ID_addType, entity.getAddType(), __ID_templateType, entity.getTemplateType(), __ID_isNew, entity.isNew() ? 1 : 0);
    // adLabel is sent as a plain number beside three flags, because the calls are grouped by slot
    // count, not by meaning.
    collect004000(cursor, 0, 0,
        __ID_adLabel, entity.getAdLabel(), __ID_isLike, entity.isLike() ? 1 : 0, __ID_isDown, entity.isDown() ? 1 : 0, __ID_isCurrentTheme, entity.isCurrentTheme() ? 1 : 0);
    collect004000(cursor, 0, 0,
        __ID_isTheme, entity.isTheme() ? 1 : 0, __ID_isLocal, entity.isLocal() ? 1 : 0, __ID_coverColor, entity.getCoverColor(), __ID_videoDownloadID, entity.getVideoDownloadID());
    collect004000(cursor, 0, 0,
        __ID_isVideoDownloadSuccess, entity.isVideoDownloadSuccess() ? 1 : 0, __ID_isImageDownloadSuccess, entity.isImageDownloadSuccess() ? 1 : 0, __ID_isShowSetShowBtn, entity.isShowSetShowBtn() ? 1 : 0, __ID_isSelect, entity.isSelect() ? 1 : 0);
    collect004000(cursor, 0, 0,
        __ID_currentPage, entity.getCurrentPage(), __ID_isRecordAudio, entity.isRecordAudio() ? 1 : 0, __ID_isCurrentWechatTheme, entity.isCurrentWechatTheme() ? 1 : 0, __ID_time, entity.getTime());
    // songName is the only string left for the final call, so its other three string slots pass id
    // 0 and null.
    String songName = entity.getSongName();
    int __id_songName = songName != null ? __ID_songName : 0;

    // The completing call, flagged PUT_FLAG_COMPLETE, carries entityId as the box key, and an
    // entityId of 0 makes ObjectBox assign a new one. The trailing zeros fill the unused number
    // slots of this call shape.
    long __assignedId = collect313311(cursor, entity.getEntityId(), PUT_FLAG_COMPLETE,
        __id_songName, songName, 0, null, 0, null, 0, null,
        __ID_isPlayingRingtone, entity.isPlayingRingtone() ? 1 : 0, __ID_ringtoneHot, entity.getRingtoneHot(), __ID_number, entity.getNumber(),
        0, 0, 0, 0, 0, 0,
        0, 0.0F, 0, 0.0);
    // The assigned key is written back to entityId, so saving the same object again updates its
    // row instead of adding a new one.
    entity.setEntityId(__assignedId);
    return __assignedId;
  }
}
