/*
 * Describes a single position matched onto a link: the link id and its tpid, the matched point,
 * and the match probability and offset. Unlike the other result types, its object fields start as
 * null. For that reason equals and hashCode go through the Objects helpers, and clone null-checks
 * each object field before copying it.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

public class MatchPosition implements Cloneable {

    // 匹配结果ID
    private long linkId;
    // tpid路点信息
    private PosTpid linkTpid;
    // 匹配结果的点坐标
    private PosPoint matchPos;
    // 匹配的概率
    private float prob;
    // 匹配的偏移
    private float offset;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MatchPosition that = (MatchPosition) o;
        // Reads as a negated chain. Any differing field makes the ternary yield false, and
        // otherwise it yields true. The floats are compared with !=, and Objects.equals treats two
        // null tpids or two null points as equal.
        return linkId != that.linkId || !Objects.equals(linkTpid, that.linkTpid)
                || !Objects.equals(matchPos, that.matchPos) || prob != that.prob || offset != that.offset ? false : true;
    }

    public long getLinkId() {
        return linkId;
    }

    public PosTpid getLinkTpid() {
        return linkTpid;
    }

    public PosPoint getMatchPos() {
        return matchPos;
    }

    public float getOffset() {
        return offset;
    }

    public float getProb() {
        return prob;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the five fields into an array and hashes them in this order, covering
        // the same fields that equals checks.
        return java.util.Objects.hash(linkId, linkTpid, matchPos, prob, offset);
    }

    public void setLinkId(long linkId) {
        this.linkId = linkId;
    }

    public void setLinkTpid(PosTpid linkTpid) {
        this.linkTpid = linkTpid;
    }

    public void setMatchPos(PosPoint matchPos) {
        this.matchPos = matchPos;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void setProb(float prob) {
        this.prob = prob;
    }

    @Override
    public String toString() {
        return "MatchPosition{" +
                "linkId=" + linkId +
                ", linkTpid=" + linkTpid +
                ", matchPos=" + matchPos +
                ", prob=" + prob +
                ", offset=" + offset +
                '}';
    }

    @Override
    public MatchPosition clone() {
        try {
            MatchPosition info = (MatchPosition) super.clone();
            if (null != linkTpid) {
                info.linkTpid = linkTpid.clone();
            }
            if (null != matchPos) {
                info.matchPos = matchPos.clone();
            }
            return info;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
