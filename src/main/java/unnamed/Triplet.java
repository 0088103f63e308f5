/*
 * Mutable holder of three ints, with public fields set by the constructor.
 */
package unnamed;

/**
 * 用于封装三个整数值的简单结构
 *
 */
public class Triplet {
    public int first;
    public int second;
    public int third;

    public Triplet(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
