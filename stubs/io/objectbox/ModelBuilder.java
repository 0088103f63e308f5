// Stands in for ObjectBox (io.objectbox): builds the model description handed to the store.
package io.objectbox;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Each call is written as a plain record to a byte stream rather than to the library's FlatBuffers
 * model, and the store built from these bytes never reads them.
 */
public class ModelBuilder {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    private void write(String kind, String name, int id, long uid) {
        try {
            out.writeUTF(kind);
            out.writeUTF(name == null ? "" : name);
            out.writeInt(id);
            out.writeLong(uid);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        write("lastEntity", null, id, uid);
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        write("lastIndex", null, id, uid);
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        write("lastRelation", null, id, uid);
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public byte[] build() {
        return bytes.toByteArray();
    }

    public class EntityBuilder {
        final String name;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            write("entity", name, id, uid);
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            write("lastProperty", name, id, uid);
            return this;
        }

        public EntityBuilder flags(int flags) {
            write("entityFlags", name, flags, 0);
            return this;
        }

        public PropertyBuilder property(String propertyName, int type) {
            write("property", propertyName, type, 0);
            return new PropertyBuilder(propertyName);
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        final String name;

        PropertyBuilder(String name) {
            this.name = name;
        }

        public PropertyBuilder id(int id, long uid) {
            write("propertyId", name, id, uid);
            return this;
        }

        public PropertyBuilder flags(int flags) {
            write("propertyFlags", name, flags, 0);
            return this;
        }
    }
}
