package c.t.m.location;

import java.util.List;

/**
 * 采样批次
 */
public class SampleBatch {
    /**
     * 样本列表
     */
    public List<SignalSample> samples;

    /**
     * 本批次的索引
     */
    public int batchIndex;

    /**
     * 本批次的大小
     */
    public int batchSize;

    /**
     * 本批次的创建时刻
     */
    public long createdMs;
}
