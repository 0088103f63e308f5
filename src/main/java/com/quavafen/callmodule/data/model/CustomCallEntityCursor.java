/*
 * ObjectBox cursor that writes a CustomCallEntity in two native calls. The first sends four int
 * properties. The second sends the three nullable strings and the last three ints, completes the
 * put and returns the assigned id. The factory gives ObjectBox a way to create this cursor for
 * each transaction.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "CustomCallEntity". Note that Cursor's normally should only be used by ObjectBox.
 */
public final class CustomCallEntityCursor extends Cursor<CustomCallEntity> {

  @Internal
  static final class Factory implements CursorFactory<CustomCallEntity> {
    @Override
    public Cursor<CustomCallEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new CustomCallEntityCursor(tx, cursor, boxStore);
    }
  }

  /**
   * Supplies getId from the CustomCallEntity_ model.
   */
  private static final CustomCallEntity_.CustomCallEntityIdGetter ID_GETTER = CustomCallEntity_.__ID_GETTER;

  /**
   * Property ids from the CustomCallEntity_ model, read once when the class loads; put pairs each
   * one with its value.
   */
  private static final int __ID_acceptWay = CustomCallEntity_.acceptWay.id;
  private static final int __ID_acceptRes = CustomCallEntity_.acceptRes.id;
  private static final int __ID_rejectRes = CustomCallEntity_.rejectRes.id;
  private static final int __ID_acceptPath = CustomCallEntity_.acceptPath.id;
  private static final int __ID_rejectPath = CustomCallEntity_.rejectPath.id;
  private static final int __ID_wayId = CustomCallEntity_.wayId.id;
  private static final int __ID_btnId = CustomCallEntity_.btnId.id;
  private static final int __ID_centerRes = CustomCallEntity_.centerRes.id;
  private static final int __ID_centerPath = CustomCallEntity_.centerPath.id;
  private static final int __ID_type = CustomCallEntity_.type.id;

  public CustomCallEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, CustomCallEntity_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(CustomCallEntity entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its database and sets the assigned ID on the entity object.
   *
   * @return The ID key of the entity within its box (table).
   */
  @Override
  public long put(CustomCallEntity entity) {
    // Opens the put with PUT_FLAG_FIRST; the entity id is passed only on the completing call.
    collect004000(cursor, 0, PUT_FLAG_FIRST,
        __ID_acceptWay, entity.getAcceptWay(), __ID_acceptRes, entity.getAcceptRes(),
        __ID_rejectRes, entity.getRejectRes(), __ID_wayId, entity.getWayId());

    String acceptPath = entity.getAcceptPath();
    // A null string is sent with property id 0, so that slot carries no value for the property.
    int __id5 = acceptPath != null ? __ID_acceptPath : 0;
    String rejectPath = entity.getRejectPath();
    int __id6 = rejectPath != null ? __ID_rejectPath : 0;
    String centerPath = entity.getCenterPath();
    int __id10 = centerPath != null ? __ID_centerPath : 0;

    // PUT_FLAG_COMPLETE ends the put opened above, and unused slots pass id 0. The returned id is
    // written back to the entity, so a new entity with id 0 gets its real id.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
        __id5, acceptPath, __id6, rejectPath, __id10, centerPath, 0, null,
        __ID_btnId, entity.getBtnId(), __ID_centerRes, entity.getCenterRes(), __ID_type, entity.getType(),
        0, 0, 0, 0, 0, 0,
        0, 0.0F, 0, 0.0);
    entity.setId(__assignedId);
    return __assignedId;
  }
}
