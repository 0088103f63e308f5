// Stands in for ObjectBox (io.objectbox.query): a built query over one box.
package io.objectbox.query;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import io.objectbox.Box;

public class Query<T> {
    private final Box<T> box;
    private final Predicate<Map<Integer, Object>> condition;

    Query(Box<T> box, Predicate<Map<Integer, Object>> condition) {
        this.box = box;
        this.condition = condition;
    }

    public List<T> find() {
        return box.find(condition);
    }

    public T findFirst() {
        List<T> list = box.find(condition);
        return list.isEmpty() ? null : list.get(0);
    }

    public long count() {
        return box.find(condition).size();
    }

    public long remove() {
        return box.remove(condition);
    }
}
