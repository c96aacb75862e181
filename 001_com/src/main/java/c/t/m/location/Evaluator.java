package c.t.m.location;

/**
 * 一元求值函数
 */
public interface Evaluator {
    /**
     * 函数计算
     * @param a 参数a
     * @param c 参数c
     * @return 计算结果
     */
    double evaluate(double a, double... c);

    /**
     * 函数计算，返回多个结果
     * @param a 参数a
     * @param c 参数c
     * @return 计算结果
     */
    double[] evaluateAll(double a, double... c);
}
