/*
 * Adapts a two-argument DoubleOperator into a UnivariateFunction by fixing its second argument, so
 * binding 2 makes value(x) return operator.apply(x, 2).
 */
package c.t.m.location;

public class FunctionBinder {
    /**
     * 将二元运算符绑定为一元函数
     *
     * @param operator 二元运算符
     * @param fixedArg 固定的第二个参数
     * @return 一元函数实现
     */
    public static UnivariateFunction bindArgument(
            final DoubleOperator operator,
            final double fixedArg
    ) {
        return new UnivariateFunction() {
            @Override
            public double value(final double variableArg) {
                return operator.apply(variableArg, fixedArg);
            }
        };
    }
}
