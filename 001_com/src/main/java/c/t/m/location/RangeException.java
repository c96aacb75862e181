package c.t.m.location;

/**
 * 数值范围异常
 */
public class RangeException extends NumericArgs {
    public final Number wanted;
    public final boolean max;

    /**
     * 构造器
     * @param wanted 实际值
     * @param max 上限
     * @param included 是否包含上限
     */
    public RangeException(Number wanted, Number max,
                          boolean included) {
        // included selects the message text: bound included versus bound excluded.
        this(included ? LocalizedMessage.NUMBER_TOO_LARGE :
                LocalizedMessage.NUMBER_TOO_LARGE_BOUND_EXCLUDED, wanted, max, included);
    }

    /**
     * 构造器
     * @param desc 错误描述
     * @param wanted 实际值
     * @param max 上限
     * @param included 是否包含上限
     */
    public RangeException(ErrorCode desc, Number wanted, Number max,
                          boolean included) {
        super(desc, wanted, max);
        this.wanted = wanted;
        this.max = included;
    }

}
