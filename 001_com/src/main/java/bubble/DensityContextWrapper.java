package bubble;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

public class DensityContextWrapper extends ContextWrapper {
    public DensityContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrapWithDensity(Context base, int densityDpi) {
        // This edits a copy of the Configuration object returned by base's resources before
        // creating the new context with the changed densityDpi.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.densityDpi = densityDpi;
        base = base.createConfigurationContext(configuration);
        return new DensityContextWrapper(base);
    }
}
