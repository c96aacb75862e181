/*
 * Keeps a running integral of samples minus a fixed baseline using Simpson's rule, with the time
 * gaps divided by 1e9. Each panel uses the three most recent samples, and a panel is added on
 * every second call after the first.
 */
package c.t.m.location;

public class IntegralFilter {

    public boolean first = true;
    public long lastTime = 0;
    public double[] history = {0,0,0};
    public boolean toggle = false;
    public double offset;
    public double integral = 0;

    public IntegralFilter(double baseData){
        this.offset = baseData;
    }

    public void update(float data, long timestamp) {
        if( !first ) {
            history[2] = history[1];
            history[1] = history[0];
            history[0] = data - offset;

            // Simpson's rule over every second pair of intervals
            if( toggle ) {
                // One Simpson panel, using the newest interval as the step h. For example,
                // deviations 1,1,1 taken 1e9 apart add (1+4+1)*1/3 = 2.
                integral += (history[0] + 4* history[1] + history[2]) * (timestamp - lastTime) / 1e9 / 3;
            }
            toggle = !toggle;
            lastTime = timestamp;
        } else {
            // first call update();
            history[0] = data - offset;
            lastTime = timestamp;
            // The first sample only seeds the history and the time, so no area is added until two
            // more samples arrive.
            first = false;
        }
    }

    public double getIntegral() {
        return integral;
    }

}
