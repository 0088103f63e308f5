package com.zx.network;

/**
 * The one store of the module, reached through DatabaseAccessor.
 */
public class DatabaseHolder {
    public final EncryptedStorage storage;
    public final EncryptedStorage database;

    public DatabaseHolder(EncryptedStorage storage) {
        this.storage = storage;
        this.database = storage;
    }

    public static final class DatabaseAccessor {
        public static final DatabaseHolder instance = new DatabaseHolder(new EncryptedStorage());
        public static final DatabaseHolder holder = instance;
        public static final DatabaseHolder database = instance;
        public static final DatabaseHolder table = instance;

        private DatabaseAccessor() {
        }

        public static final class Holder {
            public static final DatabaseHolder instance = DatabaseAccessor.instance;
        }
    }
}
