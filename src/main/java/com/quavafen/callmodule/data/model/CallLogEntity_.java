/*
 * Describes the CallLogEntity table to the ObjectBox database. It provides one static Property per
 * stored field, the ordered property array, the id property, and the entity's name, class, numeric
 * id, cursor factory and id getter. ObjectBox reads these through the EntityInfo methods, and
 * queries use the static Property fields to refer to columns with their Java types. Every Property
 * points back to the single __INSTANCE.
 */
package com.quavafen.callmodule.data.model;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "CallLogEntity". Can be used for QueryBuilder and  for referencing DB names.
 */
public final class CallLogEntity_ implements EntityInfo<CallLogEntity> {

    /**
     * This must stay above the properties, because static fields initialise in source order and
     * each Property below would otherwise receive null for its entity.
     */
    public static final CallLogEntity_ __INSTANCE = new CallLogEntity_();

    // 该方案构成可用作编译时安全方式的数据库查询的属性
    public static final Property<CallLogEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, StringDecoder.decode(""), true, StringDecoder.decode(""));

    /**
     * The arguments are the entity, the ordinal (0 to 6), the property id (1 to 7, always the
     * ordinal plus one), the Java type and the name. The id property above also passes true to
     * mark itself as the id, plus a database name.
     */
    public static final Property<CallLogEntity> callId = new Property<>(__INSTANCE, 1, 2, long.class, StringDecoder.decode(""));

    public static final Property<CallLogEntity> name = new Property<>(__INSTANCE, 2, 3, String.class, StringDecoder.decode(""));

    public static final Property<CallLogEntity> number = new Property<>(__INSTANCE, 3, 4, String.class, StringDecoder.decode(""));

    public static final Property<CallLogEntity> date = new Property<>(__INSTANCE, 4, 5, long.class, StringDecoder.decode(""));

    public static final Property<CallLogEntity> time = new Property<>(__INSTANCE, 5, 6, long.class, StringDecoder.decode(""));

    public static final Property<CallLogEntity> type = new Property<>(__INSTANCE, 6, 7, int.class, StringDecoder.decode(""));

    /**
     * Each property's position in this array equals its ordinal, so callId sits at index 1 with
     * ordinal 1.
     */
    @SuppressWarnings("unchecked")
    public static final Property<CallLogEntity>[] __ALL_PROPERTIES = new Property[]
            { id, callId, name, number, date, time, type };

    public static final Property<CallLogEntity> __ID_PROPERTY = id;

    @Override
    public Property<CallLogEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    @Override
    public Property<CallLogEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        // These methods return static fields declared further down. Class initialisation completes
        // before any method can run, so they do not see null.
        return __ENTITY_NAME;
    }

    @Override
    public Class<CallLogEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<CallLogEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<CallLogEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        // Returns __ENTITY_NAME, the same value that getEntityName gives.
        return __ENTITY_NAME;
    }

    public static final String __ENTITY_NAME = StringDecoder.decode("");

    public static final Class<CallLogEntity> __ENTITY_CLASS = CallLogEntity.class;

    public static final CursorFactory<CallLogEntity> __CURSOR_FACTORY = new CallLogEntityCursor.Factory();

    // 在此处返回静态类：而不是作为CallLogEntity类的嵌套类。
    @Internal
    static final CallLogEntityIdGetter __ID_GETTER = new CallLogEntityIdGetter();

    // 返回实体的 id
    @Internal
    static final class CallLogEntityIdGetter implements IdGetter<CallLogEntity> {
        @Override
        public long getId(CallLogEntity object) {
            // Reads the id directly from the entity's own getId.
            return object.getId();
        }
    }
    public static final String __DB_NAME = StringDecoder.decode("");
    /**
     * Numeric entity id 1, while CustomCallEntity_ uses 2, so the two entities are told apart.
     */
    public static final int __ENTITY_ID = 1;
}
