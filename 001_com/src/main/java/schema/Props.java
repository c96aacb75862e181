/*
 * Mutable holder of twelve optional Value fields, filled by Document.fillProps with one field per
 * serialized sub-table. All fields start null, and a null after filling means the matching slot
 * was absent.
 */
package schema;

public class Props {
    /**
     * Filled from Document's cover table at slot 4.
     */
    public Value alpha = null;
    public Value beta = null;
    /**
     * Filled from Document's header table at slot 8.
     */
    public Value gamma = null;
    public Value delta = null;
    public Value epsilon = null;
    public Value zeta = null;
    public Value eta = null;
    /**
     * Filled from Document's legend table at slot 18.
     */
    public Value iota = null;
    public Value kappa = null;
    public Value sigma = null;
    public Value tau = null;
    /**
     * Filled from Document's footer table at slot 26, the last slot.
     */
    public Value rho = null;

    public Value getGamma() {
        return gamma;
    }

    public Value getRho() {
        return rho;
    }

    public Value getZeta() {
        return zeta;
    }

    public Value getKappa() {
        return kappa;
    }

    public Value getSigma() {
        return sigma;
    }

    public Value getTau() {
        return tau;
    }

    public Value getAlpha() {
        return alpha;
    }

    public Value getDelta() {
        return delta;
    }

    public Value getEta() {
        return eta;
    }

    public Value getEpsilon() {
        return epsilon;
    }

    public Value getBeta() {
        return beta;
    }

    public void setGamma(Value value) {
        gamma = value;
    }

    public void setRho(Value value) {
        rho = value;
    }

    public void setZeta(Value value) {
        zeta = value;
    }

    public void setKappa(Value value) {
        kappa = value;
    }

    public void setSigma(Value value) {
        sigma = value;
    }

    public void setTau(Value value) {
        tau = value;
    }

    public void setAlpha(Value value) {
        alpha = value;
    }

    public void setDelta(Value value) {
        delta = value;
    }

    public void setEta(Value value) {
        eta = value;
    }

    public void setEpsilon(Value value) {
        epsilon = value;
    }

    public void setBeta(Value value) {
        beta = value;
    }

    public void setIota(Value value) {
        iota = value;
    }
}
