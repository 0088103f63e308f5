/*
 * Holds one class-name string and can be copied through clone.
 */
package unnamed;

/**
 * 保存点击事件控件类名（class name）
 */
public class ClickNode implements Cloneable {

    private String className;

    /**
     * Because the class implements Cloneable, super.clone returns a field copy that shares the
     * same string; returning this is reached only if that call throws.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        return "ClickNode{class_name='" + className + '\'' +
                '}';
    }
}
