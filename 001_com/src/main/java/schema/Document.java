/*
 * Reads a serialized table of twelve optional ValueTable sub-tables at vtable slots 4 through 26
 * in steps of two and copies them into a mutable Props. Each getX allocates a fresh ValueTable and
 * delegates to readX, which positions that view on the same buffer or returns null when the slot
 * is empty. fillProps visits the slots in slot order, converting each present table with toValue
 * and writing null for each absent one, so every Props field is assigned.
 */
package schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class Document extends Table {
    public Props toProps() {
        Props obj = new Props();
        fillProps(obj);
        return obj;
    }

    /**
     * Overwrites all earlier Props contents. The Props names differ from the accessor names: for
     * example cover at slot 4 lands in alpha and footer at slot 26 in rho, so moving a slot needs
     * the matching setter changed here.
     */
    public void fillProps(Props fromPropsView) {
        ValueTable cover = getCover();
        // A missing sub-table becomes null rather than a default Value, so consumers must handle
        // null for each field.
        if (cover != null) {
            fromPropsView.setAlpha(cover.toValue());
        } else {
            fromPropsView.setAlpha(null);
        }
        ValueTable appendix = getAppendix();
        if (appendix != null) {
            fromPropsView.setBeta(appendix.toValue());
        } else {
            fromPropsView.setBeta(null);
        }
        ValueTable header = getHeader();
        if (header != null) {
            fromPropsView.setGamma(header.toValue());
        } else {
            fromPropsView.setGamma(null);
        }
        ValueTable index = getIndex();
        if (index != null) {
            fromPropsView.setDelta(index.toValue());
        } else {
            fromPropsView.setDelta(null);
        }
        ValueTable summary = getSummary();
        if (summary != null) {
            fromPropsView.setEpsilon(summary.toValue());
        } else {
            fromPropsView.setEpsilon(null);
        }
        ValueTable body = getBody();
        if (body != null) {
            fromPropsView.setZeta(body.toValue());
        } else {
            fromPropsView.setZeta(null);
        }
        ValueTable notes = getNotes();
        if (notes != null) {
            fromPropsView.setEta(notes.toValue());
        } else {
            fromPropsView.setEta(null);
        }
        // legend sits at slot 18, between notes (16) and trailer (20), and fills iota.
        ValueTable legend = getLegend();
        if (legend != null) {
            fromPropsView.setIota(legend.toValue());
        } else {
            fromPropsView.setIota(null);
        }
        ValueTable trailer = getTrailer();
        if (trailer != null) {
            fromPropsView.setKappa(trailer.toValue());
        } else {
            fromPropsView.setKappa(null);
        }
        ValueTable banner = getBanner();
        if (banner != null) {
            fromPropsView.setSigma(banner.toValue());
        } else {
            fromPropsView.setSigma(null);
        }
        ValueTable caption = getCaption();
        if (caption != null) {
            fromPropsView.setTau(caption.toValue());
        } else {
            fromPropsView.setTau(null);
        }
        ValueTable footer = getFooter();
        if (footer != null) {
            fromPropsView.setRho(footer.toValue());
        } else {
            fromPropsView.setRho(null);
        }
    }

    /**
     * Positions this view at absolute offset i in byteBuffer, so one instance can be reused across
     * several tables.
     */
    public Document wrap(int i, ByteBuffer byteBuffer) {
        reset(i, byteBuffer);
        return this;
    }

    public void reset(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
    }

    public ValueTable getHeader() {
        return readHeader(new ValueTable());
    }

    /**
     * Slot 8 is the third field. Its stored value is a relative offset, and __indirect adds it to
     * the field position to reach the child table.
     */
    public ValueTable readHeader(ValueTable valueTable) {
        int __offset = __offset(8);
        if (__offset != 0) {
            return valueTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public ValueTable getFooter() {
        return readFooter(new ValueTable());
    }

    /**
     * Slot 26 is the last field. A buffer written with a shorter vtable makes __offset return 0,
     * and this method then returns null.
     */
    public ValueTable readFooter(ValueTable valueTable) {
        int __offset = __offset(26);
        if (__offset != 0) {
            return valueTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public ValueTable getBody() {
        return readBody(new ValueTable());
    }

    /**
     * Slot 14 feeds Props.zeta in fillProps.
     */
    public ValueTable readBody(ValueTable valueTable) {
        int __offset = __offset(14);
        if (__offset != 0) {
            return valueTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public ValueTable getTrailer() {
        return readTrailer(new ValueTable());
    }

    /**
     * Slot 20 feeds Props.kappa.
     */
    public ValueTable readTrailer(ValueTable valueTable) {
        int __offset = __offset(20);
        if (__offset != 0) {
            return valueTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public ValueTable getBanner() {
        return readBanner(new ValueTable());
    }

    /**
     * Slot 22 feeds Props.sigma.
     */
    public ValueTable readBanner(ValueTable valueTable) {
        int __offset = __offset(22);
        if (__offset != 0) {
            return valueTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public ValueTable getCaption() {
        return readCaption(new ValueTable());
    }

    /**
     * Slot 24 feeds Props.tau.
     */
    public ValueTable readCaption(ValueTable valueTable) {
        int __offset = __offset(24);
        if (__offset != 0) {
            return valueTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public ValueTable getCover() {
        return readCover(new ValueTable());
    }

    /**
     * Slot 4 is the first field and feeds Props.alpha.
     */
    public ValueTable readCover(ValueTable valueTable) {
        int __offset = __offset(4);
        if (__offset != 0) {
            return valueTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public ValueTable getIndex() {
        return readIndex(new ValueTable());
    }

    /**
     * Slot 10 feeds Props.delta.
     */
    public ValueTable readIndex(ValueTable valueTable) {
        int __offset = __offset(10);
        if (__offset != 0) {
            return valueTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public ValueTable getNotes() {
        return readNotes(new ValueTable());
    }

    /**
     * Slot 16 feeds Props.eta.
     */
    public ValueTable readNotes(ValueTable valueTable) {
        int __offset = __offset(16);
        if (__offset != 0) {
            return valueTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public ValueTable getSummary() {
        return readSummary(new ValueTable());
    }

    /**
     * Slot 12 feeds Props.epsilon.
     */
    public ValueTable readSummary(ValueTable valueTable) {
        int __offset = __offset(12);
        if (__offset != 0) {
            return valueTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public ValueTable getAppendix() {
        return readAppendix(new ValueTable());
    }

    /**
     * Slot 6 feeds Props.beta.
     */
    public ValueTable readAppendix(ValueTable valueTable) {
        int __offset = __offset(6);
        if (__offset != 0) {
            return valueTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    public ValueTable getLegend() {
        return readLegend(new ValueTable());
    }

    /**
     * Slot 18 feeds Props.iota.
     */
    public ValueTable readLegend(ValueTable valueTable) {
        int __offset = __offset(18);
        if (__offset != 0) {
            return valueTable.wrap(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }
}
