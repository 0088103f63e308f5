/*
 * Keeps a list of PermissionItem, cloning each item when storing and when reading, so outside
 * lists never alias the stored one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存节点列表，读写时都做深拷贝
 */
public class NodeListHolder {

    private List<PermissionItem> nodes;

    public List<PermissionItem> getNodes() {
        // Before any setNodes call this returns null, not an empty list.
        if (nodes == null) return null;
        List<PermissionItem> copyList = new ArrayList<>();
        for (PermissionItem nodeItem : nodes) {
            if (nodeItem == null) continue;
            copyList.add((PermissionItem) nodeItem.clone());
        }
        return copyList;
    }

    public void setNodes(List<PermissionItem> nodes) {
        // The argument must be non-null; null elements are dropped, so the stored list can be
        // shorter than the input.
        this.nodes = new ArrayList<>();
        for (PermissionItem nodeItem : nodes) {
            if (nodeItem == null) continue;
            this.nodes.add((PermissionItem) nodeItem.clone());
        }
    }
}
