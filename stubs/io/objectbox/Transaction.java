// Stands in for ObjectBox (io.objectbox): a transaction handle (the replacement store writes at once).
package io.objectbox;

public class Transaction {
    final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }
}
