// Stands in for ObjectBox (io.objectbox): a box of one entity type. Objects are kept as copies with the
// property values their generated cursor collected; reads hand out fresh copies, as the real store does.
package io.objectbox;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.objectbox.query.QueryBuilder;

public class Box<T> {
    final BoxStore store;
    final EntityInfo<T> entityInfo;
    private final Map<Long, Object[]> records = new LinkedHashMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    synchronized long nextId() {
        return ++lastId;
    }

    public synchronized long put(T entity) {
        Transaction tx = new Transaction(store);
        Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(tx, Cursor.newHandle(), store);
        try {
            long id = cursor.put(entity);
            if (id > lastId) {
                lastId = id;
            }
            // The stored copy keeps every non-static field, @Transient ones included, and get and
            // find hand them back. ObjectBox stores only the entity's properties, so in the
            // library such fields come back with their default values.
            records.put(id, new Object[]{copy(entity), cursor.completed});
            return id;
        } finally {
            cursor.close();
        }
    }

    public synchronized void put(Collection<T> entities) {
        // Each object goes through its own put here, whereas the library writes a whole collection
        // in a single transaction.
        for (T entity : entities) {
            put(entity);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized T get(long id) {
        Object[] record = records.get(id);
        return record == null ? null : copy((T) record[0]);
    }

    public synchronized boolean remove(long id) {
        return records.remove(id) != null;
    }

    public synchronized boolean remove(T entity) {
        return remove(entityInfo.getIdGetter().getId(entity));
    }

    public synchronized void removeAll() {
        records.clear();
    }

    public synchronized long count() {
        return records.size();
    }

    public List<T> getAll() {
        return find(null);
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** Copies of the objects whose stored values the condition accepts (all of them for null), in id order. */
    @SuppressWarnings("unchecked")
    public synchronized List<T> find(java.util.function.Predicate<Map<Integer, Object>> condition) {
        List<T> result = new ArrayList<>();
        for (Object[] record : records.values()) {
            if (condition == null || condition.test((Map<Integer, Object>) record[1])) {
                result.add(copy((T) record[0]));
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public synchronized long remove(java.util.function.Predicate<Map<Integer, Object>> condition) {
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, Object[]> e : records.entrySet()) {
            if (condition.test((Map<Integer, Object>) e.getValue()[1])) {
                ids.add(e.getKey());
            }
        }
        for (Long id : ids) {
            records.remove(id);
        }
        return ids.size();
    }

    private T copy(T entity) {
        try {
            Constructor<?> constructor = entity.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            @SuppressWarnings("unchecked") T copy = (T) constructor.newInstance();
            for (Class<?> c = entity.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) {
                        continue;
                    }
                    f.setAccessible(true);
                    f.set(copy, f.get(entity));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot copy " + entity.getClass(), e);
        }
    }
}
